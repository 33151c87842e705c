/*
 * The filter form loads countries and uses from DatabaseAccess into a spinner and a
 * multiple-choice list. On search it writes the chosen country, origin and uses into the
 * GlobalVariables singleton, then starts SearchResults, which reads them from there. search
 * depends on the views that onCreate looked up, so onCreate must run first. Each value is stored
 * in the form its readers compare against: the country as spinner text, the origin as a literal or
 * null, and the uses as a list or null.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

//this activity sets the filters that DatabaseAccess.searchSpecies and SearchResults read
public class SearchForm extends AppCompatActivity {

    private Spinner country;
    private RadioGroup origin;
    private ListView usesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_form);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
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

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // The database is opened before either query below runs.
        databaseAccess.open();

        // the first entry is the text that searchSpecies and SearchResults read as no country
        List<String> countries = new ArrayList<>();
        countries.add("----Select Country----");
        // column reads this cursor to the end and closes it.
        countries.addAll(column(databaseAccess.getCountries(), "country"));
        country = (Spinner) findViewById(R.id.country);
        country.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, countries));

        origin = (RadioGroup) findViewById(R.id.origin);

        usesList = (ListView) findViewById(R.id.usesList);
        usesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice,
                column(databaseAccess.getUses(), "use")));
    }

    /**
     * Moves the cursor from before its first row to past its last, collecting one named column as
     * strings. An empty cursor gives an empty list. getColumnIndexOrThrow fails at once if the
     * query has no such column. The cursor is closed here, so callers must not use it afterwards.
     */
    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values;
    }

    // the search button of the layout
    public void search(View v) {
        GlobalVariables globvar = GlobalVariables.getInstance();
        // If the user picks nothing, the spinner stays on position 0, so the placeholder text
        // itself is what gets stored.
        globvar.setsearchcountry(country.getSelectedItem().toString());
        // searchSpecies and SearchResults compare the origin with these very literals (==)
        if (origin.getCheckedRadioButtonId() == R.id.originNative) {
            globvar.setspeciesorigin("native");
        } else if (origin.getCheckedRadioButtonId() == R.id.originExotic) {
            globvar.setspeciesorigin("exotic");
        } else {
            // Null here means no origin was chosen.
            globvar.setspeciesorigin(null);
        }
        List<String> uses = new ArrayList<>();
        // get(i) is false for positions that were never checked, so looping over every position of
        // the list finds all ticked uses.
        SparseBooleanArray checked = usesList.getCheckedItemPositions();
        for (int i = 0; i < usesList.getCount(); i++) {
            if (checked.get(i)) {
                // Names are collected in list order; for example, ticking Fodder and then Fuel
                // gives [Fodder, Fuel].
                uses.add(usesList.getItemAtPosition(i).toString());
            }
        }
        // no use chosen is null: an empty list would still add a use clause
        globvar.setsearchuse(uses.isEmpty() ? null : uses);
        startActivity(new Intent(this, SearchResults.class));
    }
}
