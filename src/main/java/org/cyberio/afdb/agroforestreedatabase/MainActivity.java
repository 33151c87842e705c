/*
 * The launcher screen puts the letters A to Z in a grid. Tapping a letter stores it in the
 * GlobalVariables singleton before SpeciesList starts. Its buttons call openScreen, which starts
 * the use browser, the name search or the filter form, depending on the view's id.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

//the launcher: browse by use or by first letter, or search
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Adding 0 to 25 to 'A' gives the 26 capital letters; for example i = 6 gives "G".
        final String[] letters = new String[26];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = String.valueOf((char) ('A' + i));
        }
        GridView letterGrid = (GridView) findViewById(R.id.letters);
        // The grid position of a click maps straight back to letters[position], because the
        // adapter shows the array in order.
        letterGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, letters));
        letterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SpeciesList lists by letter whenever a search letter is set
                GlobalVariables.getInstance().set_searchletter(letters[position]);
                startActivity(new Intent(getApplicationContext(), SpeciesList.class));
            }
        });
    }

    // the buttons of the layout
    public void openScreen(View v) {
        // Any view id other than the two checked here opens SearchForm, so another button wired to
        // openScreen would also land on the filter form.
        Class<?> screen;
        if (v.getId() == R.id.browseUses) {
            screen = SpeciesUses.class;
        } else if (v.getId() == R.id.searchName) {
            screen = SearchSpecies.class;
        } else {
            screen = SearchForm.class;
        }
        startActivity(new Intent(this, screen));
    }
}
