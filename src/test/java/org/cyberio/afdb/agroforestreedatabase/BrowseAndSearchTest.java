/*
 * Robolectric tests that walk the app as a user would. They start at the launcher and go through
 * browsing by use or by letter, the name search and the filter form, down to ExpandedList. Along
 * the way they check list contents, titles and the species id left in GlobalVariables. One test
 * calls DatabaseAccess.searchSpecies directly to fix how filters combine, and one reads the
 * section titles of ExpandedList. The expected names and ids are those of the bundled data, and
 * Screens gives each test a fresh DatabaseAccess.
 */
package org.cyberio.afdb.agroforestreedatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 2 to 6: browse and search from the launcher down to a species' sections. */
public class BrowseAndSearchTest extends Screens {

    /**
     * These section titles appear for every species in ExpandedList; other sections appear only
     * when the species has them filled.
     */
    private static final List<String> ALWAYS = Arrays.asList(
            "Local Names", "Species Description", "Natural Habitat", "Countries", "Related Links");

    @Test
    public void browseByUse() throws Exception {
        // The click reaches openScreen, and opened then checks and builds the activity that was
        // started.
        StartApp.launch().findViewById(R.id.browseUses).performClick();
        ListView uses = (ListView) opened(SpeciesUses.class).findViewById(R.id.UseList);
        // rows renders each adapter row and reads its useTitle view, so this also checks the order
        // of the uses.
        assertEquals(Arrays.asList("Fodder", "Food", "Fuel", "Timber"), rows(uses, R.id.useTitle));

        tap(uses, R.id.useTitle, "Fodder");
        SpeciesList list = opened(SpeciesList.class);
        assertEquals("Species used for Fodder", text(list, R.id.CategoryTitle));
        ListView species = (ListView) list.findViewById(R.id.speciesList);
        assertEquals(Arrays.asList("Faidherbia albida", "Gliricidia sepium", "Moringa oleifera"),
                rows(species, R.id.speciesName));

        // tap finds the row by its text, so a missing name fails with the list of rows found.
        tap(species, R.id.speciesName, "Gliricidia sepium");
        assertEquals("Gliricidia sepium", title(opened(ExpandedList.class)));
        // Gliricidia sepium has id 4 in the data; this checks the id taken from the tapped row.
        assertEquals(4, GlobalVariables.getInstance().getspecies_id());
    }

    @Test
    public void browseByLetter() throws Exception {
        tap((GridView) StartApp.launch().findViewById(R.id.letters), android.R.id.text1, "G");
        SpeciesList list = opened(SpeciesList.class);
        // The two spaces are part of the title that SpeciesList builds.
        assertEquals("Species starting with:  G", text(list, R.id.CategoryTitle));
        ListView species = (ListView) list.findViewById(R.id.speciesList);
        assertEquals(Arrays.asList("Gliricidia sepium", "Grevillea robusta"), rows(species, R.id.speciesName));

        tap(species, R.id.speciesName, "Grevillea robusta");
        assertEquals("Grevillea robusta", title(opened(ExpandedList.class)));
        assertEquals(2, GlobalVariables.getInstance().getspecies_id());
    }

    /**
     * Opens the name search from a newly launched app.
     */
    private static SearchSpecies searchByName() throws Exception {
        StartApp.launch().findViewById(R.id.searchName).performClick();
        return opened(SearchSpecies.class);
    }

    @Test
    public void searchByName_anExactNameOpensItsSpecies() throws Exception {
        SearchSpecies search = searchByName();
        AutoCompleteTextView name = (AutoCompleteTextView) search.findViewById(R.id.splist);
        List<String> offered = new ArrayList<>();
        // Collects the autocomplete suggestions in adapter order.
        for (int i = 0; i < name.getAdapter().getCount(); i++) {
            offered.add(name.getAdapter().getItem(i).toString());
        }
        assertEquals(Arrays.asList("Faidherbia albida", "Gliricidia sepium", "Grevillea robusta",
                "Mangifera indica", "Moringa oleifera"), offered);

        // Only an exact, full name opens a species; the partial "Faidherbia" in the next test
        // finds nothing.
        name.setText("Faidherbia albida");
        search.findViewById(R.id.speciesSearchAction).performClick();
        assertEquals("Faidherbia albida", title(opened(ExpandedList.class)));
        assertEquals(3, GlobalVariables.getInstance().getspecies_id());
    }

    @Test
    public void searchByName_anUnknownOrEmptyNameFindsNothing() throws Exception {
        SearchSpecies search = searchByName();
        // Both the partial name and the empty name must show the message and start no screen.
        // getNextStartedActivity returns null when no intent is queued.
        for (String typed : new String[]{"Faidherbia", ""}) {
            ((TextView) search.findViewById(R.id.splist)).setText(typed);
            search.findViewById(R.id.speciesSearchAction).performClick();
            assertEquals("No results!!", text(search, R.id.searNotFound));
            assertEquals(View.VISIBLE, search.findViewById(R.id.searNotFound).getVisibility());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void searchByCountryOriginAndUses() throws Exception {
        StartApp.launch().findViewById(R.id.searchFilters).performClick();
        SearchForm form = opened(SearchForm.class);
        Spinner country = (Spinner) form.findViewById(R.id.country);
        for (int i = 0; i < country.getCount(); i++) {
            // Kenya is found by its text, since its position after the placeholder depends on the
            // order of the countries.
            if (country.getItemAtPosition(i).equals("Kenya")) {
                country.setSelection(i);
            }
        }
        ((RadioGroup) form.findViewById(R.id.origin)).check(R.id.originExotic);
        ListView uses = (ListView) form.findViewById(R.id.usesList);
        // indexOf gives the position of Fodder among the multiple-choice rows, and that position
        // is what gets ticked.
        uses.setItemChecked(rows(uses, android.R.id.text1).indexOf("Fodder"), true);
        form.findViewById(R.id.searchButton).performClick();

        SearchResults results = opened(SearchResults.class);
        // Each filter that is set gets its own line; the origin line names the chosen country.
        assertEquals("Search results for\nSpecies found in: Kenya\nExotic In: Kenya\nUsed for: Fodder",
                text(results, R.id.searchResultFilters));
        ListView species = (ListView) results.findViewById(R.id.searchResults);
        assertEquals(Arrays.asList("Gliricidia sepium", "Moringa oleifera"), rows(species, R.id.speciesName));

        // the row carries the species' own id, not the id of one of its uses
        tap(species, R.id.speciesName, "Gliricidia sepium");
        assertEquals("Gliricidia sepium", title(opened(ExpandedList.class)));
        // Id 4 is the same id that browseByUse reached for this species.
        assertEquals(4, GlobalVariables.getInstance().getspecies_id());
    }

    /** Sets the filters as the search form does, and lists what searchSpecies finds. */
    private static List<String> search(String country, String origin, String... uses) {
        GlobalVariables globvar = GlobalVariables.getInstance();
        globvar.setsearchcountry(country);
        globvar.setspeciesorigin(origin);
        globvar.setsearchuse(uses.length == 0 ? null : Arrays.asList(uses));
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        // Goes straight to the query, with no screens involved.
        Cursor cursor = databaseAccess.searchSpecies();
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndexOrThrow("species_name")));
        }
        cursor.close();
        return names;
    }

    @Test
    public void searchSpeciesMatchesEveryFilter() {
        String none = "----Select Country----";
        // Kenya with no origin gives all five species. Native gives one of them and exotic the
        // other four, so the two origins split Kenya's species between them.
        assertEquals(Arrays.asList("Faidherbia albida", "Gliricidia sepium", "Grevillea robusta",
                "Mangifera indica", "Moringa oleifera"), search("Kenya", null));
        assertEquals(Arrays.asList("Faidherbia albida"), search("Kenya", "native"));
        assertEquals(Arrays.asList("Gliricidia sepium", "Grevillea robusta", "Mangifera indica",
                "Moringa oleifera"), search("Kenya", "exotic"));
        // a species must have every chosen use
        assertEquals(Arrays.asList("Gliricidia sepium"), search(none, null, "Fodder", "Fuel"));
        // an origin without a country is no filter
        assertEquals(Arrays.asList("Grevillea robusta", "Mangifera indica"), search(none, "native", "Timber"));
        // With no country and no uses the query returns nothing, even though no filter excludes
        // anything.
        assertEquals(Arrays.asList(), search(none, null));
    }

    @Test
    public void aSearchWithNoFilterShowsNoResults() throws Exception {
        StartApp.launch().findViewById(R.id.searchFilters).performClick();
        opened(SearchForm.class).findViewById(R.id.searchButton).performClick();
        SearchResults results = opened(SearchResults.class);
        assertEquals("Search results for\n", text(results, R.id.searchResultFilters));
        assertEquals(View.VISIBLE, results.findViewById(R.id.noResults).getVisibility());
        assertEquals(0, ((ListView) results.findViewById(R.id.searchResults)).getCount());

        // Android makes the screen again in a new process, which holds no filters
        Field instance = GlobalVariables.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the field null, the screen built next sees none of the filters set above. It must
        // still show the empty header and the no-results view.
        instance.set(null, null);
        results = Robolectric.buildActivity(SearchResults.class).setup().get();
        assertEquals("Search results for\n", text(results, R.id.searchResultFilters));
        assertEquals(View.VISIBLE, results.findViewById(R.id.noResults).getVisibility());
    }

    /**
     * Reads the group titles from the ExpandableListAdapter, in display order.
     */
    private static List<String> sections(ExpandedList screen) {
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.expandedList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            titles.add(list.getExpandableListAdapter().getGroup(i).toString());
        }
        return titles;
    }

    @Test
    public void speciesSectionsShowOptionalOnesOnlyWhereFilled() throws Exception {
        // Mango (id 5) has only the five sections every species has, while Grevillea (id 2) adds
        // four optional ones between Countries and Related Links.
        ExpandedList mango = showSpecies(5, "Mangifera indica");
        assertEquals("Mangifera indica", title(mango));
        assertEquals(ALWAYS, sections(mango));

        ExpandedList grevillea = showSpecies(2, "Grevillea robusta");
        assertEquals(Arrays.asList("Local Names", "Species Description", "Natural Habitat", "Countries",
                "Propagation", "Fuel Use Description", "Timber Use Description",
                "Shade/Shelter Description", "Related Links"), sections(grevillea));

        ExpandableListView list = (ExpandableListView) grevillea.findViewById(R.id.expandedList);
        int countries = sections(grevillea).indexOf("Countries");
        // expandGroup returns true because the group was collapsed before the call.
        assertEquals(true, list.expandGroup(countries));
        // Passing no recycled view makes the adapter inflate a fresh row. The Countries child is
        // one text that joins the native and exotic lists.
        View shown = list.getExpandableListAdapter().getChildView(countries, 0, true, null, list);
        assertEquals("Native to:\nAustralia\n\nExotic in:\nKenya, India, Tanzania",
                ((TextView) shown).getText().toString());
    }
}
