/*
 * Shows the name, botanical description and natural habitat of the species whose id is stored in
 * GlobalVariables. The values are read through DatabaseAccess.getSpeciesDetails into three text
 * views, and a tap on a section header shows or hides the text under it.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SpeciesDetail extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_species_detail);

        //get an instance of the global variables
        GlobalVariables globvar = GlobalVariables.getInstance();


        int species_id = globvar.getspecies_id();

        //use the details from the global variable

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();

        Cursor cursor = databaseAccess.getSpeciesDetails(species_id);

        TextView spName = (TextView) findViewById(R.id.spName);
        TextView spDescription = (TextView) findViewById(R.id.speciesDescription);
        TextView spHabitat = (TextView) findViewById(R.id.speciesHabitat);


        // If several rows come back, each one overwrites the three views, so the last row is what
        // stays on screen; with no rows, the views keep their layout text.
        if (cursor.moveToFirst()) {
            // Read columns
            do {


                // Shows the row's second query column as a long toast, once for each row.
                Toast.makeText(this, " " + cursor.getString(1), Toast.LENGTH_LONG).show();


                String name = cursor.getString(cursor.getColumnIndexOrThrow("species_name"));
                String description = cursor.getString(cursor.getColumnIndexOrThrow("botanic"));
                String habitat = cursor.getString(cursor.getColumnIndexOrThrow("natural_habitat"));
                spName.setText(name);
                spDescription.setText(description);
                spHabitat.setText(habitat);

            } while (cursor.moveToNext());

        }
        cursor.close();


    }


    // shows or hides the text view that follows the clicked view in its parent
    public void toggleView(View v) {

        RelativeLayout rl = (RelativeLayout) v.getParent();


        // Index 1 is fixed rather than taken from the clicked view's position, so the header must
        // sit at index 0 and a TextView at index 1; any other view type there throws
        // ClassCastException.
        TextView tv = (TextView) rl.getChildAt(1);
        int visibility = tv.getVisibility();
        if (visibility == View.GONE) {
            tv.setVisibility(View.VISIBLE);

        } else {
            tv.setVisibility(View.GONE);

        }

    }
}
