package org.cyberio.afdb.agroforestreedatabase;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

//this activity queries the database for specie name for menu search
public class SearchSpecies extends AppCompatActivity {

    /**
     * These fields are static, so they outlive the activity and hold whichever instance ran
     * onCreate last.
     */
    private static DatabaseAccess databaseAccess;
    private static GlobalVariables globvar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_species);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // set click listeners
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
        //get an instance of the global variables
        globvar = GlobalVariables.getInstance();
        // Clears any use filter left over from an earlier search.
        globvar.setuse_id(0);


        //load all the species names into the Adaptor
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();

        // Read all species from the database
        Cursor cursor = databaseAccess.getAllSpeciesInCategory();

        ArrayList<String> SPECIES = new ArrayList<String>();


        // Move the cursor into the beginning of the section (and break if there are no species)
        if (cursor.moveToFirst()) {
            // Read species in the section
            do {
                // Column 1 is taken as the species name, so getAllSpeciesInCategory must keep the
                // name in that position.
                String speciesname = cursor.getString(1);
                SPECIES.add(speciesname);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The suggestions are plain names. Picking one only fills in the text, so the id is looked
        // up again when the search button is pressed.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, SPECIES);

        //get the specified species name to search

        final AutoCompleteTextView textView = (AutoCompleteTextView)
                findViewById(R.id.splist);
        textView.setAdapter(adapter);

        //create an event to handle the search button
        ImageButton speciesSearchAction = (ImageButton) findViewById(R.id.speciesSearchAction);
        speciesSearchAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //find the species id of the name selected
                AutoCompleteTextView textView = (AutoCompleteTextView)
                        findViewById(R.id.splist);


                String species = textView.getText().toString();
                // The lookup uses the typed text exactly as entered, so partial or differently
                // cased names may not match.
                Cursor c = databaseAccess.getSpeciesID(species);

                int sid = 0;

                // Only a single exact match is accepted. No match or several matches leave sid at
                // 0, which then means "not found".
                if (c.getCount() == 1 && c.moveToFirst()) {

                    // Read species id
                    do {
                        Log.v("Species id: => ", c.getString(0));

                        sid = Integer.parseInt(c.getString(0));

                    } while (c.moveToNext());

                }
                c.close();
                //set the species id into the global variable
                globvar.setspecies_id(sid);
                // The name is stored even when nothing was found, so a later screen may see a name
                // with id 0.
                globvar.setspeciesname(species);

                // A species whose id is 0 could never be opened from this screen.
                if (sid != 0) {
                    Intent intent = new Intent(v.getContext(), ExpandedList.class);
                    intent.putExtra("selectedspecies", sid);
                    startActivity(intent);
                } else {
                    //species not found

                    TextView searNotFound = (TextView) findViewById(R.id.searNotFound);
                    searNotFound.setText("No results!!");
                    searNotFound.setVisibility(View.VISIBLE);
                }

            }
        });
    }


}
