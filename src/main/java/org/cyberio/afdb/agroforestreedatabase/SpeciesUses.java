/*
 * Shows the use categories returned by the database in a ListView, and when one is tapped, records
 * it in GlobalVariables and opens SpeciesList for it. The values stored come from the row's id and
 * title text views, which UsesCursorAdaptor fills from the cursor.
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

public class SpeciesUses extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_species_uses);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation icon finishes this screen and goes back to the one that started it.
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

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // The cursor is not closed here; the adapter reads from it as rows are displayed.
        Cursor cursor = databaseAccess.getUses();
        //use CursorAdaptor to link data in db to listview
        final ListView useList = (ListView)findViewById(R.id.UseList);

        UsesCursorAdaptor uses = new UsesCursorAdaptor(this, cursor);
        useList.setAdapter(uses);

        useList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView useId = (TextView) view.findViewById(R.id.useId);
                TextView useTitle = (TextView) view.findViewById(R.id.useTitle);
                // UsesCursorAdaptor fills this text from the _id column; parseInt throws
                // NumberFormatException if it is not an integer.
                int use = Integer.parseInt(useId.getText().toString());
                GlobalVariables globvar = GlobalVariables.getInstance();
                globvar.setuse_id(use);
                // SpeciesList shows this title in its heading when no search letter is set.
                globvar.setuse_title(useTitle.getText().toString());
                //clear the search letter so the list screen shows the selected use
                globvar.set_searchletter("");

                Intent intent = new Intent(getApplicationContext() , SpeciesList.class);

                startActivity(intent);
            }
        });



    }

}
