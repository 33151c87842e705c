/*
 * Builds the list of information topics for the species whose id and name a previous screen stored
 * in GlobalVariables, then opens a topic's text in TabDetails when its title is tapped. The
 * details row comes from DatabaseAccess.getSpeciesDetails, and its columns are turned into title
 * and content pairs appended to GlobalVariables. Description, habitat, local names and countries
 * are always added, while most other topics are added only when their column is not empty. The
 * titles are shown in a ListView, and a tap looks up the content by the same list position, so
 * titles and contents must stay in step. The cursor and database are closed before the list is
 * bound, because everything the list and its click handler need has already been copied into
 * GlobalVariables.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

//this activity displays details about species selected
public class SpDetails extends AppCompatActivity {

    /**
     * Holds the details query result only while onCreate runs; it is closed before the list is
     * built and is not read after that.
     */
    private Cursor cursor = null;
    /**
     * Pieces of the current row's local-names value, split on closing brackets; it is overwritten
     * for each row read and is used only inside onCreate.
     */
    private String[] lnamesarray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sp_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // set click listeners
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() ends this screen and returns to whatever activity started it.
                finish();

            }
        });
        // The action bar only shows the up arrow; the tap on that arrow is handled by the toolbar
        // listener above.
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
        //create an instance of the global variable
        GlobalVariables globvar = GlobalVariables.getInstance();
        //reset saved tabs for any previous species
        globvar.resetcontent();

        //get an instance of the database

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // Opened before the query and closed after the loop below, so every value the screen shows
        // must be copied out of the cursor before the database closes.
        databaseAccess.open();
        // The title comes from the name the previous screen stored, not from the query, so it is
        // set even when no row is found; toString() on a String returns the same text.
        getSupportActionBar().setTitle(globvar.getspeciesname().toString());//set the name of the species

        //get the species id to query

        int selectedspecies = globvar.getspecies_id();//get the id
        //query for data of the species
        cursor = databaseAccess.getSpeciesDetails(selectedspecies);


        // Shows the numeric id being loaded as a long toast each time the screen opens.
        Toast.makeText(getApplicationContext(), "Spid: " + selectedspecies, Toast.LENGTH_LONG).show();
        // Read the cursor
        Log.v("Precursor read=>", selectedspecies + " ");

        String localnames = "";
        String lnames = "";
        // moveToFirst returns false on an empty result, so this loop adds no tabs and the list
        // shows only what GlobalVariables already holds.
        if (cursor.moveToFirst()) {
            // Read columns
            do {


                Log.v("Botanic==>>", cursor.getString(cursor.getColumnIndexOrThrow("botanic")));

                // Each setTabTitle is followed by exactly one setTabContent, in the same order;
                // the click handler fetches content by list position, so a title added without its
                // content would shift every later tab's text by one.
                globvar.setTabTitle("Species Description");
                globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("botanic")));

                globvar.setTabTitle("Natural Habitat");
                globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("natural_habitat")));

                // The Local Names title is added here, but its content only after the formatting
                // below, which keeps the title and content pair in order.
                globvar.setTabTitle("Local Names");
                lnames = cursor.getString(cursor.getColumnIndexOrThrow("localnames"));

                localnames = "";

                // String.split drops trailing empty strings, so "Swahili (mti) English (tree)"
                // yields the two pieces "Swahili (mti" and " English (tree", which become the
                // lines "1. Swahili (mti) " and "2.  English (tree) ".
                lnamesarray = lnames.split("\\)");//split into array of bracketed lines


                int languagecounter = 1;

                // With fewer than two pieces there is nothing to number, so the raw value is kept
                // as it is; for example, "A (b)" splits into the single piece "A (b" and is shown
                // unchanged.
                if (lnamesarray.length > 1) {

                    for (String language : lnamesarray) {
                        // The ')' removed by split is put back, and each language goes on its own
                        // numbered line; the counter starts at 1.
                        localnames += languagecounter + ". " + language + ") \n";

                        languagecounter++;
                    }

                } else {
                    localnames = lnames;
                }
                globvar.setTabContent(localnames);


                //propagation tab

                if (!cursor.getString(cursor.getColumnIndexOrThrow("propagation")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Propagation");
                    // From here on, each optional topic adds its pair only when the column is not
                    // empty; because equals is called on the value itself, each checked column
                    // must come back as text rather than NULL.
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("propagation")));
                }
                //Tree Mgt tab
                if (!cursor.getString(cursor.getColumnIndexOrThrow("tree_management")).equals("")) {
                    //create Tab and its contents
                    globvar.setTabTitle("Tree management");
                    // Entries appear in the list in the order these blocks run, so moving a block
                    // also moves its entry in the list.
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("tree_management")));
                }
                //Biology tab
                if (!cursor.getString(cursor.getColumnIndexOrThrow("biology")).equals("")) {
                    //create Tab and its contents
                    globvar.setTabTitle("Biology");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("biology")));
                }
                //food tab
                if (!cursor.getString(cursor.getColumnIndexOrThrow("food")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Food");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("food")));
                }
                //fibre tab
                if (!cursor.getString(cursor.getColumnIndexOrThrow("fibre")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Fibre");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("fibre")));
                }

                //medical tab
                if (!cursor.getString(cursor.getColumnIndexOrThrow("medicine")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Medical Use");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("medicine")));
                }
                //essential oil tab

                if (!cursor.getString(cursor.getColumnIndexOrThrow("essential_oil")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Essential Oil");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("essential_oil")));
                }

                //countries tab
                globvar.setTabTitle("Countries");
                // Countries is always added, even when both lists are empty, as two headed blocks
                // separated by a blank line; for example, native "Kenya" and exotic "India" give a
                // Native to block listing Kenya, a blank line, then an Exotic in block listing
                // India.
                String ct = "Native to:\n" + cursor.getString(cursor.getColumnIndexOrThrow("native"))
                        + "\n\nExotic in:\n" + cursor.getString(cursor.getColumnIndexOrThrow("exotic"));
                globvar.setTabContent(ct);

                //Seed description

                if (!cursor.getString(cursor.getColumnIndexOrThrow("germplasm")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Seed Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("germplasm")));
                }
                //fodder description

                if (!cursor.getString(cursor.getColumnIndexOrThrow("fodder_description")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Fodder Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("fodder_description")));
                }
                //apiculture description

                if (!cursor.getString(cursor.getColumnIndexOrThrow("apicature_description")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Apiculture Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("apicature_description")));
                }
                if (!cursor.getString(cursor.getColumnIndexOrThrow("fuel_description")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Fuel Use Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("fuel_description")));
                }
                //timber tab
                if (!cursor.getString(cursor.getColumnIndexOrThrow("timber_description")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Timber Use Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("timber_description")));
                }
                //shade /shelter

                if (!cursor.getString(cursor.getColumnIndexOrThrow("shade_shelter_description")).equals("")) {
                    //create Tab and its contents

                    globvar.setTabTitle("Shade/Shelter Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("shade_shelter_description")));
                }

                //Gum and resin

                if (!cursor.getString(cursor.getColumnIndexOrThrow("gum_resin_description")).equals("")) {

                    globvar.setTabTitle("Gum/Resin Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("gum_resin_description")));

                }
                //nitrogen fixing
                if (!cursor.getString(cursor.getColumnIndexOrThrow("nitrogen_fixing_description")).equals("")) {

                    globvar.setTabTitle("Nitrogen Fixing Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("nitrogen_fixing_description")));

                }
                //ornamental

                if (!cursor.getString(cursor.getColumnIndexOrThrow("ornamental_description")).equals("")) {

                    globvar.setTabTitle("Ornamental Use Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("ornamental_description")));
                }
                //boundary
                if (!cursor.getString(cursor.getColumnIndexOrThrow("boundary_barrier_support")).equals("")) {
                    globvar.setTabTitle("Boundary/Barrier Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("boundary_barrier_support")));
                }
                //caption
                if (!cursor.getString(cursor.getColumnIndexOrThrow("caption")).equals("")) {
                    globvar.setTabTitle("Caption");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("caption")));
                }

                //reclamation description
                if (!cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")).equals("")) {
                    globvar.setTabTitle("Land Reclamation Use");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")));
                }
                //improve
                if (!cursor.getString(cursor.getColumnIndexOrThrow("soil_improver_description")).equals("")) {
                    globvar.setTabTitle("Soil Improvement");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("soil_improver_description")));
                }
                //reclamation description
                if (!cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")).equals("")) {
                    globvar.setTabTitle("Land Reclamation Use");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")));
                }
                //intercroping description
                if (!cursor.getString(cursor.getColumnIndexOrThrow("intercroping_description")).equals("")) {
                    globvar.setTabTitle("Intercroping Use");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("intercroping_description")));
                }

                //alcohol description
                if (!cursor.getString(cursor.getColumnIndexOrThrow("alcohol_description")).equals("")) {
                    globvar.setTabTitle("Alcohol Use");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("alcohol_description")));
                }

                //tannin description
                if (!cursor.getString(cursor.getColumnIndexOrThrow("tannin_dye_description")).equals("")) {
                    globvar.setTabTitle("Tannin/Dye Use");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("tannin_dye_description")));
                }

                //erosion description
                if (!cursor.getString(cursor.getColumnIndexOrThrow("erosion_control_description")).equals("")) {
                    globvar.setTabTitle("Erosion control");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("erosion_control_description")));
                }

                //reclamation description
                if (!cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")).equals("")) {
                    globvar.setTabTitle("Land Reclamation Use");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")));
                }

                //poison description
                if (!cursor.getString(cursor.getColumnIndexOrThrow("poison_description")).equals("")) {
                    globvar.setTabTitle("Poison Use");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("poison_description")));
                }
                //lipids description
                if (!cursor.getString(cursor.getColumnIndexOrThrow("lipids_description")).equals("")) {
                    globvar.setTabTitle("Lipids");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("lipids_description")));
                }

                // pollution control
                if (!cursor.getString(cursor.getColumnIndexOrThrow("pollution_control")).equals("")) {
                    globvar.setTabTitle("Pollution Control");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("pollution_control")));
                }


            } while (cursor.moveToNext());

        }
        //close cursor
        cursor.close();
        //close database
        databaseAccess.close();

        // The three-argument ArrayAdapter constructor expects the row layout to be a single
        // TextView and fills it with each title's toString(); the raw ArrayList type argument does
        // not change what is shown.
        ArrayList titles = globvar.getAllTitles();
        ArrayAdapter<ArrayList> adapter = new ArrayAdapter<ArrayList>(this, R.layout.sp_description_list, titles);


        final ListView listView = (ListView) findViewById(R.id.descriptorsList);
        listView.setAdapter(adapter);

        //catch the on click for each item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is the row's index in the titles list, which is also its index in the
            // contents added alongside the titles above.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //get the tab content corresponding to the title selected
                GlobalVariables globvar = GlobalVariables.getInstance();
                // Reads the tapped row's title from the view with this id inside the row, so the
                // row layout must contain a TextView with that id.
                TextView description = (TextView) view.findViewById(R.id.speciesDescription1);

                String tab_name = description.getText().toString();
                // Content is fetched by position rather than by title, so it depends on the paired
                // order kept while loading.
                String tab_content = globvar.getTabContent(position);
                String species_name = globvar.getspeciesname();

                // All three values are passed as extras; by this point the cursor and database are
                // closed, so only the copied strings are handed on.
                Intent intent = new Intent(getApplication(), TabDetails.class);
                intent.putExtra("species_name", species_name);
                intent.putExtra("tab_content", tab_content);
                intent.putExtra("tab_name", tab_name);
                startActivity(intent);

            }
        });


    }


}
