-- Schema of aftree.db and a small sample of species. The build turns this file into
-- assets/databases/aftree.db, which DatabaseOpenHelper copies to the device on first use.
-- Text columns hold '' rather than NULL: the screens call equals on them.
PRAGMA user_version = 1;

CREATE TABLE species_details (
    _id INTEGER PRIMARY KEY,
    species_name TEXT NOT NULL DEFAULT '',
    localnames TEXT NOT NULL DEFAULT '',
    botanic TEXT NOT NULL DEFAULT '',
    biology TEXT NOT NULL DEFAULT '',
    natural_habitat TEXT NOT NULL DEFAULT '',
    native TEXT NOT NULL DEFAULT '',
    exotic TEXT NOT NULL DEFAULT '',
    uses TEXT NOT NULL DEFAULT '',
    germplasm TEXT NOT NULL DEFAULT '',
    propagation TEXT NOT NULL DEFAULT '',
    tree_management TEXT NOT NULL DEFAULT '',
    food TEXT NOT NULL DEFAULT '',
    fibre TEXT NOT NULL DEFAULT '',
    medicine TEXT NOT NULL DEFAULT '',
    essential_oil TEXT NOT NULL DEFAULT '',
    fodder_description TEXT NOT NULL DEFAULT '',
    apicature_description TEXT NOT NULL DEFAULT '',
    fuel_description TEXT NOT NULL DEFAULT '',
    timber_description TEXT NOT NULL DEFAULT '',
    shade_shelter_description TEXT NOT NULL DEFAULT '',
    gum_resin_description TEXT NOT NULL DEFAULT '',
    nitrogen_fixing_description TEXT NOT NULL DEFAULT '',
    ornamental_description TEXT NOT NULL DEFAULT '',
    boundary_barrier_support TEXT NOT NULL DEFAULT '',
    caption TEXT NOT NULL DEFAULT '',
    reclamation_description TEXT NOT NULL DEFAULT '',
    soil_improver_description TEXT NOT NULL DEFAULT '',
    intercroping_description TEXT NOT NULL DEFAULT '',
    alcohol_description TEXT NOT NULL DEFAULT '',
    tannin_dye_description TEXT NOT NULL DEFAULT '',
    erosion_control_description TEXT NOT NULL DEFAULT '',
    poison_description TEXT NOT NULL DEFAULT '',
    lipids_description TEXT NOT NULL DEFAULT '',
    pollution_control TEXT NOT NULL DEFAULT '',
    other_services TEXT NOT NULL DEFAULT '',
    wood_density TEXT NOT NULL DEFAULT '',
    current_name TEXT NOT NULL DEFAULT '',
    economic INTEGER NOT NULL DEFAULT 0,
    aluka TEXT NOT NULL DEFAULT ''
);

CREATE TABLE uses (
    _id INTEGER PRIMARY KEY,
    use TEXT NOT NULL
);

CREATE TABLE species_uses (
    species_id INTEGER NOT NULL REFERENCES species_details(_id),
    use INTEGER NOT NULL REFERENCES uses(_id)
);

CREATE TABLE countries (
    _id INTEGER PRIMARY KEY,
    country TEXT NOT NULL
);

INSERT INTO uses (_id, use) VALUES (1, 'Fodder'), (2, 'Food'), (3, 'Fuel'), (4, 'Timber');

INSERT INTO countries (_id, country) VALUES
    (1, 'Australia'), (2, 'India'), (3, 'Kenya'), (4, 'Mexico'), (5, 'Tanzania');

-- Every optional section filled.
INSERT INTO species_details (_id, species_name, localnames, botanic, biology, natural_habitat,
    native, exotic, uses, germplasm, propagation, tree_management, food, fibre, medicine,
    essential_oil, fodder_description, apicature_description, fuel_description,
    timber_description, shade_shelter_description, gum_resin_description,
    nitrogen_fixing_description, ornamental_description, boundary_barrier_support, caption,
    reclamation_description, soil_improver_description, intercroping_description,
    alcohol_description, tannin_dye_description, erosion_control_description,
    poison_description, lipids_description, pollution_control, other_services, wood_density,
    current_name, economic)
VALUES (1, 'Moringa oleifera', 'English (drumstick tree)Swahili (mronge)Hindi (sahjan)',
    'A fast-growing, soft-wooded tree up to 10 m tall, with feathery leaves divided into many small leaflets, creamy white flowers and long, three-sided pods.',
    'Flowers carry both sexes and are pollinated by insects; trees may flower within a year of planting.',
    'Dry to moist tropical lowlands on well-drained soils; it bears long dry seasons but not waterlogging.',
    'India, Pakistan, Bangladesh', 'Kenya, Tanzania, Philippines', 'Grown mainly for its edible leaves and pods, and for animal feed.',
    'Round seeds with three papery wings; they keep for about a year in dry storage.',
    'Sown directly from seed or planted as large stem cuttings.',
    'Cut back often to keep the leaves and pods within reach.',
    'Young leaves, flowers and green pods are cooked as vegetables.',
    'The bark gives a coarse fibre for mats and rope.',
    'Leaves and roots are used in home remedies.',
    'The seed oil holds scents and is used in perfumery.',
    'Leaves are fed to goats and cattle.',
    'The flowers are a good source of nectar for bees.',
    'The soft wood burns poorly.',
    'The wood is too soft and light for building.',
    'Its thin crown gives only light shade.',
    'The bark gives a gum used in printing.',
    'It does not fix nitrogen.',
    'Planted around houses for its flowers.',
    'Cuttings serve as living fence posts.',
    'Moringa oleifera in flower',
    'Grows on poor, sandy land.',
    'Leaves dug in as green manure.',
    'Grown in rows between vegetable beds.',
    'Not used for drinks.',
    'The bark is used in tanning hides.',
    'Rows along the contour hold the soil.',
    'The root bark is toxic in large amounts.',
    'The seeds are rich in a clear, slow-to-spoil oil.',
    'Crushed seeds settle the mud out of river water.',
    'A leaf extract is sprayed on crops as a growth aid.',
    '0.5-0.7', 'Moringa oleifera', 1);

INSERT INTO species_details (_id, species_name, localnames, botanic, natural_habitat, native,
    exotic, uses, propagation, fuel_description, timber_description, shade_shelter_description,
    current_name)
VALUES (2, 'Grevillea robusta', 'English (silky oak)',
    'A tall evergreen tree up to 30 m, with fern-like leaves and orange flower spikes.',
    'Subtropical rain forest on the east coast of Australia.',
    'Australia', 'Kenya, India, Tanzania', 'Planted on farms for timber, poles and firewood.',
    'Raised from seed in a nursery.',
    'Prunings make good firewood.',
    'The wood is used for furniture and building.',
    'Shades tea and coffee.',
    'Grevillea robusta');

INSERT INTO species_details (_id, species_name, localnames, botanic, natural_habitat, native,
    exotic, uses, fodder_description, nitrogen_fixing_description, current_name)
VALUES (3, 'Faidherbia albida', 'English (apple-ring acacia)',
    'A thorny tree up to 30 m that sheds its leaves in the rainy season.',
    'Riverbanks and floodplains of dry Africa.',
    'Kenya, Tanzania', 'India', 'Left standing in fields to feed crops and livestock.',
    'Its pods and leaves feed livestock in the dry season.',
    'It fixes nitrogen in the soil.',
    'Faidherbia albida');

INSERT INTO species_details (_id, species_name, localnames, botanic, natural_habitat, native,
    exotic, uses, fodder_description, fuel_description, current_name)
VALUES (4, 'Gliricidia sepium', 'Spanish (madre de cacao)',
    'A small tree up to 12 m with pinnate leaves and pink flowers.',
    'Seasonally dry forest of Central America.',
    'Mexico', 'Kenya, India', 'Grown for fodder, firewood and living fences.',
    'Leaves are a protein-rich feed.',
    'Coppice shoots are cut for firewood.',
    'Gliricidia sepium');

-- Every optional section empty.
INSERT INTO species_details (_id, species_name, localnames, botanic, natural_habitat, native,
    exotic, uses)
VALUES (5, 'Mangifera indica', 'English (mango)Swahili (mwembe)',
    'An evergreen tree up to 30 m with a dense crown.',
    'Tropical forest of South Asia.',
    'India', 'Kenya, Tanzania, Mexico', 'Grown for its fruit and timber.');

INSERT INTO species_uses (species_id, use) VALUES
    (1, 1), (1, 2), (2, 3), (2, 4), (3, 1), (4, 1), (4, 3), (5, 2), (5, 4);
