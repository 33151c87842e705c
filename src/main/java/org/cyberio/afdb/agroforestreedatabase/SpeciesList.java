/*
 * Lists species either for the use chosen in SpeciesUses or for a starting letter, depending on
 * the search letter held in GlobalVariables. onCreate clears the stored species id, chooses both
 * the query and the heading from that letter, and binds the cursor to a ListView through
 * SpeciesCursorAdaptor. A tap reads the species id and name from the row's text views, stores both
 * in GlobalVariables and opens ExpandedList.
 */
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

public class SpeciesList extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_species_list);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation icon finishes this screen, returning to whichever screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final GlobalVariables globvar = GlobalVariables.getInstance();
        // The stored id stays 0 until a row is tapped.
        globvar.setspecies_id(0);
        String searchletter = globvar.get_searchletter();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        Cursor cursor;
        // Both null and "" mean no letter search; SpeciesUses sets "" before starting this screen,
        // which selects the category query.
        if(searchletter == null || searchletter.equals("")) {
            cursor = databaseAccess.getAllSpeciesInCategory();
        } else{
            cursor = databaseAccess.getAlphabetSpecies(searchletter);
        }


        //use CursorAdaptor to link data in db to listview
        final ListView speciesList = (ListView)findViewById(R.id.speciesList);

        SpeciesCursorAdaptor speciesAdaptor = new SpeciesCursorAdaptor(this, cursor);
        TextView categoryTitle = (TextView)findViewById(R.id.CategoryTitle);
        // Same test as above, so the heading always matches the query that was run.
        if(searchletter == null || searchletter.equals("")) {
            categoryTitle.setText("Species used for " + globvar.getuse_title().toString());
        }else{
            categoryTitle.setText("Species starting with:  " + searchletter);
        }

        speciesList.setAdapter(speciesAdaptor);

        speciesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {//onclick open the expanded list for the tapped species
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView speciesId = (TextView) view.findViewById(R.id.speciesID);
                TextView speciesname = (TextView) view.findViewById(R.id.speciesName);
                // The id comes from the row's speciesID text, not from the id parameter; parseInt
                // throws NumberFormatException if that text is not an integer.
                int spid = Integer.parseInt(speciesId.getText().toString());
                GlobalVariables globvar = GlobalVariables.getInstance();
                // Stored before startActivity so the screens that follow read this species from
                // GlobalVariables; the intent extra carries the same id.
                globvar.setspecies_id(spid);
                globvar.setspeciesname(speciesname.getText().toString());

                Intent intent = new Intent(SpeciesList.this.getApplication(), ExpandedList.class);
                //pass the selected species id along
                intent.putExtra("selectedspecies", spid);
                startActivity(intent);

            }
        });



    }

}
