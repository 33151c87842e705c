package org.cyberio.afdb.agroforestreedatabase;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

//this activity displays search results

public class SearchResults extends AppCompatActivity {

    /**
     * Filled once per onCreate from the global search filters and shown as the header text under
     * the results title.
     */
    private String searchstatement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_results);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }

        // set click listeners
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        //get an instance of the global variables
        GlobalVariables globvar = GlobalVariables.getInstance();
        //reset any saved open species id
        globvar.setspecies_id(0);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();

        // The cursor comes straight from the database; the strings built below are header text
        // only and are never passed to this query.
        Cursor cursor = databaseAccess.searchSpecies();

        //prepare a filter statement
        String searchcountry = globvar.getsearchcountry();
        String searchorigin = globvar.getspeciesorigin();
        List<String> searchuse = globvar.getsearchuse();

        // Every clause starts with a comma so the split below turns each clause into its own line.
        // Example: ",Species found in: Kenya,Used for: Fodder & Fuel" splits into "", "Species
        // found in: Kenya" and "Used for: Fodder & Fuel".
        String filterlines = "";

        // This placeholder text means no country was chosen, so it has to match the placeholder
        // exactly or a country clause is added for it.
        if (!searchcountry.equals("----Select Country----")) {
            filterlines += ",Species found in: " + searchcountry;
        }
        if (searchorigin == "exotic") {
            if (!searchcountry.equals("----Select Country----")) //don't add if no country specified
                filterlines += ",Exotic In: " + searchcountry;
        }
        if (searchorigin == "native") {
            if (!searchcountry.equals("----Select Country----")) //don't add if no country specified
                filterlines += ",Native to: " + searchcountry;
        }
        // A null list drops the use clause. An empty list that is not null still adds "Used for:"
        // with nothing after it.
        if (searchuse != null) {
            filterlines += ",Used for:";

            Iterator<String> i = searchuse.iterator();

            while (i.hasNext()) {
                String item = i.next();
                filterlines += " " + item;
                // Items are joined with " & ", and nothing follows the last item.
                if (i.hasNext())
                    filterlines += " & ";
            }

        }
        //now sort out the paragraphing of search statement.
        try {
            String[] parts = filterlines.split(",");

            boolean first = true;

            StringBuilder sb = new StringBuilder(); // String builder

            // The leading comma makes parts[0] empty, and the first separator is skipped, so no
            // blank line opens the header. Example: "", "A", "B" becomes "A\nB".
            for (int i = 0; i < parts.length; i++) {
                sb.append(parts[i]);
                if (i != parts.length - 1) { // no separator after the last element
                    if (!first)//don't put a new paragraph before the first
                    {
                        sb.append("\n");
                    }
                    else
                    {
                        first = false;
                    }
                }
            }

            searchstatement = sb.toString();
        } catch (Exception e) {
        }
        //end of search statement construction
        TextView searchResultFilters = (TextView) findViewById(R.id.searchResultFilters);

        searchResultFilters.setText("Search results for\n" + searchstatement);

        ListView resultsList = (ListView) findViewById(R.id.searchResults);

        final SpeciesCursorAdaptor speciesAdaptor = new SpeciesCursorAdaptor(this, cursor);

        //check cursor containing any records,if not set no result text

        if (cursor.getCount() == 0) {
            TextView nview = (TextView) findViewById(R.id.noResults);
            nview.setVisibility(View.VISIBLE);
        }
        resultsList.setAdapter(speciesAdaptor);

        //setup an event for each item in the list
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id is read from the row's displayed text, so the adapter must put a plain
                // integer into speciesID. Any other text throws NumberFormatException here.
                TextView speciesId = (TextView) view.findViewById(R.id.speciesID);
                TextView speciesname = (TextView) view.findViewById(R.id.speciesName);

                int spid = Integer.parseInt(speciesId.getText().toString());//get the id
                //set the id in the global Variable
                GlobalVariables globvar = GlobalVariables.getInstance();
                // The id is stored globally as well as in the extra, because the detail screens
                // read it from the globals.
                globvar.setspecies_id(spid);
                globvar.setspeciesname(speciesname.getText().toString());
                Intent intent = new Intent(getApplication(), ExpandedList.class);
                intent.putExtra("selectedspecies", spid);
                startActivity(intent);

            }
        });
    }
}
