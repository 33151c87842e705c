/*
 * Shows each stored section of the selected species as an expandable list. Each group is a section
 * title and its single child is that section's text. onCreate clears the shared title and content
 * lists in GlobalVariables, reads the species_details row for the species id held there, and
 * appends one title and one content per section, so index i of both lists describes the same
 * section. The finished lists then become a title-to-text map, which goes to ExpandableListAdapter
 * along with the titles as the group order. The options menu opens other screens.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandedList extends AppCompatActivity {
    /**
     * Detail row of the selected species. It is closed once every section has been read out of it.
     */
    private  Cursor cursor;
    /**
     * Pieces of the local names left after splitting on ')'.
     */
    private String[] lnamesarray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expanded_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The toolbar's up arrow finishes this activity, which returns to the screen beneath it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

    GlobalVariables globvar=GlobalVariables.getInstance();
        // Must run before any setTabTitle or setTabContent call below. Otherwise sections left
        // from an earlier species would sit in front of these, and the list would show both.
        globvar.resetcontent();

    // The shared DatabaseAccess must be opened before getSpeciesDetails, whose query runs on the
    // opened database.
    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
    databaseAccess.open();
    getSupportActionBar().setTitle(globvar.getspeciesname().toString());

    // species_id comes from GlobalVariables. A value of 0 makes getSpeciesDetails query _id '0'.
    int selectedspecies =globvar.getspecies_id();
    cursor = databaseAccess.getSpeciesDetails(selectedspecies);

    Log.v("Precursor read=>",selectedspecies+" ");
    // moveToFirst is false on an empty cursor, so no sections are added and the lists stay empty.
    // Each row that is read appends its own full set of sections.
    if (cursor.moveToFirst()) {
    do {
        globvar.setTabTitle("Local Names");
       String lnames= cursor.getString(cursor.getColumnIndexOrThrow("localnames"));
       String localnames="";
        // Splitting on ')' drops the bracket and any trailing empty piece. For example, "Eng
        // (tree)Swa (mti)" gives "Eng (tree" and "Swa (mti", which the loop turns into "1. Eng
        // (tree) \n2. Swa (mti) \n".
        lnamesarray = lnames.split("\\)");
        // A single piece, such as from "Eng (tree)", means only one name group, so the original
        // text is shown unnumbered.
        if(lnamesarray.length > 1){
            int languagecounter=1;
            for(String language:lnamesarray){
                localnames+=languagecounter+". "+language+") \n";
                languagecounter++;
            }
        }else{
            localnames=lnames;
        }
        globvar.setTabContent(localnames);

        Log.v("Botanic==>>",cursor.getString(cursor.getColumnIndexOrThrow("botanic")));
        // Species Description, Natural Habitat and Countries are added even when their columns are
        // empty, so they always follow Local Names in that order.
        globvar.setTabTitle("Species Description");
        globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("botanic")));

        // Optional sections such as Biology appear only when their text is non-empty, so a
        // section's index differs between species and must not be assumed.
        if(!cursor.getString(cursor.getColumnIndexOrThrow("biology")).equals("")){
            globvar.setTabTitle("Biology");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("biology")));
        }

        globvar.setTabTitle("Natural Habitat");
        globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("natural_habitat")));

        globvar.setTabTitle("Countries");
        // Combines both columns into one text, for example "Native to:\nKenya\n\nExotic
        // in:\nIndia".
        String ct="Native to:\n"+cursor.getString(cursor.getColumnIndexOrThrow("native"))+ "\n\nExotic in:\n"+cursor.getString(cursor.getColumnIndexOrThrow("exotic"));
        globvar.setTabContent(ct);


        if(!cursor.getString(cursor.getColumnIndexOrThrow("germplasm")).equals("")){
            globvar.setTabTitle("Seed Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("germplasm")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("propagation")).equals("")){
            globvar.setTabTitle("Propagation");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("propagation")));
        }


        if(!cursor.getString(cursor.getColumnIndexOrThrow("tree_management")).equals("")){
            globvar.setTabTitle("Tree management");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("tree_management")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("food")).equals("")){
            globvar.setTabTitle("Food");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("food")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("fibre")).equals("")){
            globvar.setTabTitle("Fibre");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("fibre")));
        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("medicine")).equals("")){
            globvar.setTabTitle("Medical Use");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("medicine")));
        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("essential_oil")).equals("")){
            globvar.setTabTitle("Essential Oil");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("essential_oil")));

        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("fodder_description")).equals("")){
            globvar.setTabTitle("Fodder Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("fodder_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("apicature_description")).equals("")){
            globvar.setTabTitle("Apiculture Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("apicature_description")));
        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("fuel_description")).equals("")){
            globvar.setTabTitle("Fuel Use Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("fuel_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("timber_description")).equals("")){
            globvar.setTabTitle("Timber Use Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("timber_description")));
        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("shade_shelter_description")).equals("")){
            globvar.setTabTitle("Shade/Shelter Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("shade_shelter_description")));
        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("gum_resin_description")).equals("")){
            globvar.setTabTitle("Gum/Resin Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("gum_resin_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("nitrogen_fixing_description")).equals("")){
            globvar.setTabTitle("Nitrogen Fixing Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("nitrogen_fixing_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("ornamental_description")).equals("")){
            globvar.setTabTitle("Ornamental Use Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("ornamental_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("boundary_barrier_support")).equals("")){
            globvar.setTabTitle("Boundary/Barrier Description");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("boundary_barrier_support")));
        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")).equals("")){
            globvar.setTabTitle("Land Reclamation Use");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("soil_improver_description")).equals("")){
            globvar.setTabTitle("Soil Improvement");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("soil_improver_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")).equals("")){
            globvar.setTabTitle("Land Reclamation Use");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("intercroping_description")).equals("")){
            globvar.setTabTitle("Intercroping Use");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("intercroping_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("alcohol_description")).equals("")){
            globvar.setTabTitle("Alcohol Use");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("alcohol_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("tannin_dye_description")).equals("")){
            globvar.setTabTitle("Tannin/Dye Use");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("tannin_dye_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("erosion_control_description")).equals("")){
            globvar.setTabTitle("Erosion control");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("erosion_control_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")).equals("")){
            globvar.setTabTitle("Land Reclamation Use");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("reclamation_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("poison_description")).equals("")){
            globvar.setTabTitle("Poison Use");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("poison_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("lipids_description")).equals("")){
            globvar.setTabTitle("Lipids");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("lipids_description")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("pollution_control")).equals("")){
            globvar.setTabTitle("Pollution Control");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("pollution_control")));
        }

        if(!cursor.getString(cursor.getColumnIndexOrThrow("other_services")).equals("")){
            globvar.setTabTitle("Other services");
            globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("other_services")));
        }

        // Links are built from the row. The first link is always present and the others depend on
        // current_name.
        String links="";
        // Spaces in the species name become %20 so the name fits in the link path, for example
        // "Acacia albida" becomes "Acacia%20albida".
        links=links+"Agroforestry Species Switchboard: http://www.treeinfo.example/products/switchboard/index.php/name_like/"+ cursor.getString(cursor.getColumnIndexOrThrow("species_name")).replace(" ","%20")+" \n\n\n";

        if(!cursor.getString(cursor.getColumnIndexOrThrow("wood_density")).equals("")){
        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("current_name")).equals("")) {
            // The PDF link uses current_name as the file name, with a .PDF extension.
            links = links + "PDF Version: http://www.treeinfo.example/treedb2/AFTPDFS/" + cursor.getString(cursor.getColumnIndexOrThrow("current_name")) + ".PDF \n\n\n";
        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("current_name")).equals("")) {
            // The online profile link uses the row's _id and shares the current_name condition
            // with the PDF link.
            links = links + "Agroforestree database Online: http://www.treeinfo.example/treedb2/speciesprofile.php?Spid=" + cursor.getString(cursor.getColumnIndexOrThrow("_id")) + " \n\n\n";
        }
        if(cursor.getInt(cursor.getColumnIndexOrThrow("economic"))==1){
        }
        if(!cursor.getString(cursor.getColumnIndexOrThrow("aluka")).equals("")){
        }
    if(!links.equals("")){
        // Related Links is appended after every text section of the row, so it is the last group
        // for that row.
        globvar.setTabTitle("Related Links");
        globvar.setTabContent(links);
    }
    } while (cursor.moveToNext());
}
        // Closed only after every column of every row has been copied out as strings, so nothing
        // below reads the cursor.
        cursor.close();
        // These are the live lists from GlobalVariables. The loop below pairs them by index.
        ArrayList titles = globvar.getAllTitles();
        ArrayList content = globvar.getContentArray();
       //=========Expanded List
      HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();


        // Adding child data
        for (int i = 0; i < titles.size(); i++) {
            // s is a final copy of i, because the anonymous list initializer can capture only
            // effectively final locals and i changes each pass.
            final int s = i;
            // Each title maps to a one-item list holding its content. The map is keyed by title,
            // so sections with equal titles share one entry and the later put replaces the earlier
            // one.
            listDataChild.put(titles.get(i).toString(), new ArrayList<String>() {{
                    add(content.get(s).toString());
            }});
        }

        ExpandableListView expListView = (ExpandableListView) findViewById(R.id.expandedList);
        // titles gives the group order, and listDataChild gives the children for each group title.
        final ExpandableListAdapter listAdapter = new ExpandableListAdapter(this, titles, listDataChild);
        // setting list adapter
        expListView.setAdapter(listAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose item ids onOptionsItemSelected checks.
        getMenuInflater().inflate(R.menu.menu_expanded_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each screen reads the species that GlobalVariables holds, as this one does.
        if (item.getItemId() == R.id.section_pages) {
            startActivity(new Intent(this, SpDetails.class));
        } else if (item.getItemId() == R.id.summary) {
            startActivity(new Intent(this, SpeciesDetail.class));
        } else if (item.getItemId() == R.id.share_section) {
            startActivity(new Intent(this, SpeciesExpandedListActivity.class));
        } else {
            // Any other item, including the toolbar's home id, goes to the default handling.
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the item as handled, so the event goes no further.
        return true;
    }
}
