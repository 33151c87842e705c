package org.cyberio.afdb.agroforestreedatabase;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * An activity representing a single SpeciesExpanded detail screen. This
 * activity is only used narrow width devices. On tablet-size devices, item
 * details are presented side-by-side with a list of items in a
 * {@link SpeciesExpandedListActivity}.
 */
public class SpeciesExpandedDetailActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private GlobalVariables  gvar =  GlobalVariables.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState stops the framework from restoring old
        // fragments. The detail fragment added at the end of onCreate is then the only one in the
        // container.
        super.onCreate(null);
        setContentView(R.layout.activity_speciesexpanded_detail);

        toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The species id is read from the shared GlobalVariables instance when the button
                // is tapped, not when the activity is created.
                int spid = gvar.getspecies_id();
                String speciesName = "";
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                databaseAccess.open();
                Cursor nameCursor =  databaseAccess.getSpeciesName(spid, "species_name");
                nameCursor.moveToFirst();
                // If several rows come back, the name from the last row is kept. If no rows come
                // back, speciesName stays "".
                while (!nameCursor.isAfterLast()) {
                    speciesName = nameCursor.getString(0);
                    nameCursor.moveToNext();
                }
                nameCursor.close();
                //Share the text of the detail view
                TextView messagebody = (TextView) findViewById(R.id.speciesexpanded_detail);
                CollapsingToolbarLayout appBarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
                // getTitle() must not be null here, or toString() throws.
                String sectionTitle = appBarLayout.getTitle().toString();
                String subject = speciesName + ": " + sectionTitle;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, messagebody.getText());
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Fragment state is not restored (super.onCreate gets null),
        // so the detail fragment is always created and added
        // using a fragment transaction.
        Bundle arguments = new Bundle();
        // The id is passed on unchanged from the launching intent. It is null if the intent
        // carried no "item_id".
        arguments.putString("item_id",
                getIntent().getStringExtra("item_id"));
        SpeciesExpandedDetailFragment fragment = new SpeciesExpandedDetailFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.speciesexpanded_detail_container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. Use NavUtils to allow users
            // to navigate up one level in the application structure.
            NavUtils.navigateUpTo(this, new Intent(this, SpeciesExpandedListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        finish();
    }
}
