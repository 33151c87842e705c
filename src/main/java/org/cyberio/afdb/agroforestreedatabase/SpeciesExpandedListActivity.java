/*
 * Loads one species' full record from the database, turns its columns into titled sections held in
 * the shared GlobalVariables singleton, and shows those sections in a RecyclerView. onCreate reads
 * the species id that SpeciesList stored in GlobalVariables, walks the cursor adding title and
 * content pairs, closes the database, then builds ExpandedDetails and binds ExpandedDetails.ITEMS
 * to the adapter. Tapping a row either swaps a SpeciesExpandedDetailFragment into the side pane or
 * starts SpeciesExpandedDetailActivity, passing the row id as "item_id" in both cases. The shared
 * content is cleared both when the screen is created and when it is destroyed, and the activity
 * finishes itself whenever it stops.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * An activity representing a list of species details. This activity
 * has different presentations for handset and tablet-size devices. On
 * handsets, the activity presents a list of items, which when touched,
 * lead to a {@link SpeciesExpandedDetailActivity} representing
 * item details. On tablets, the activity presents the list of items and
 * item details side-by-side using two vertical panes.
 */
public class SpeciesExpandedListActivity extends AppCompatActivity {

    /**
     * Whether or not the activity is in two-pane mode.
     */
    private boolean mTwoPane;
    /**
     * Made anew in each onCreate to rebuild ExpandedDetails.ITEMS, which the adapter is built from,
     * for the species chosen now.
     */
    static ExpandedDetails expdetails;
    /**
     * Pieces of the current row's local names column, split on ")"; overwritten for every row.
     */
    private String [] lnamesarray;
    /**
     * Held as a field but used only inside onCreate, where it is closed once every row has been
     * read.
     */
    private Cursor cursor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null discards any saved state, so no fragment is restored and the whole screen
        // is rebuilt from the database and GlobalVariables each time.
        super.onCreate(null);
        setContentView(R.layout.activity_speciesexpanded_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());


        View recyclerView = findViewById(R.id.speciesexpanded_list);
        final GlobalVariables globvar = GlobalVariables.getInstance();
        // resetcontent runs before any setTabTitle or setTabContent call below, and runs again in
        // onDestroy, so it brackets this screen's use of the shared content.
        globvar.resetcontent();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // The name shown here is the one SpeciesList stored when the species row was tapped.
        getSupportActionBar().setTitle(globvar.getspeciesname().toString());
        String localnames = "";

        int selectedspecies = globvar.getspecies_id();
            cursor = databaseAccess.getSpeciesDetails(selectedspecies);

            // The toast and log only report the id being loaded; nothing below depends on them.
            Toast.makeText(getApplicationContext(), "Spid: " + selectedspecies, Toast.LENGTH_LONG).show();
            Log.v("Precursor read=>", selectedspecies + " ");
            // If the species id matches no row, no sections are set, and the list is empty.
            if (cursor.moveToFirst()) {
                // Each row adds its sections as pairs: every setTabTitle is followed by the
                // setTabContent that belongs to it, so a new section must be added as the same
                // kind of pair.
                do {
                    Log.v("Botanic==>>", cursor.getString(cursor.getColumnIndexOrThrow("botanic")));
                    globvar.setTabTitle("Species Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("botanic")));
                    globvar.setTabTitle("Natural Habitat");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("natural_habitat")));
                    globvar.setTabTitle("Local Names");
                    String lnames = cursor.getString(cursor.getColumnIndexOrThrow("localnames"));
                     // Reset for every row so that a second row's names do not append to the first
                     // row's.
                     localnames = "";
                    int languagecounter =  1;
                   // Example: "Swahili: mti) English: tree)" splits into "Swahili: mti" and "
                   // English: tree", because String.split drops the trailing empty string; the
                   // loop below then numbers the pieces and adds back the bracket that split
                   // removed.
                   lnamesarray = lnames.split("\\)");//closing bracket used to indicate localname language
                    //loop through array adding some formatting
                    if(lnamesarray.length > 1){

                        // For the example above this gives "1. Swahili: mti) ", a line break, then
                        // "2.  English: tree) " and another line break.
                        for (String language: lnamesarray
                             ) {
                            localnames += languagecounter + ". "+language+") \n";
                            languagecounter++;

                        }

                    }else{
                        // A value with no ")" at all, or with only a single trailing one such as
                        // "Swahili: mti)", gives one piece, so the raw text is kept unnumbered.
                        localnames = lnames;
                    }



                    globvar.setTabContent(localnames);
                    globvar.setTabTitle("Propagation");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("propagation")));
                    globvar.setTabTitle("Tree management");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("tree_management")));
                    globvar.setTabTitle("Biology");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("biology")));
                    globvar.setTabTitle("Food");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("food")));
                    globvar.setTabTitle("Fibre");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("fibre")));
                    globvar.setTabTitle("Medical Use");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("medicine")));
                    globvar.setTabTitle("Essential Oil");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("essential_oil")));
                    globvar.setTabTitle("Countries");

                    // The Countries section merges two columns into one text, with a blank line
                    // between the native and exotic parts.
                    String ct = "Native to:\n" + cursor.getString(cursor.getColumnIndexOrThrow("native")) + "\n\nExotic in:\n" + cursor.getString(cursor.getColumnIndexOrThrow("exotic"));
                    globvar.setTabContent(ct);
                    globvar.setTabTitle("Use Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("uses")));
                    globvar.setTabTitle("Seed Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("germplasm")));
                    globvar.setTabTitle("Fodder Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("fodder_description")));
                    globvar.setTabTitle("Apiculture Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("apicature_description")));
                    globvar.setTabTitle("Fuel Use Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("fuel_description")));
                    globvar.setTabTitle("Timber Use Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("timber_description")));
                    globvar.setTabTitle("Shade/Shelter Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("shade_shelter_description")));
                    globvar.setTabTitle("Gum/Resin Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("gum_resin_description")));
                    globvar.setTabTitle("Nitrogen Fixing Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("nitrogen_fixing_description")));
                    globvar.setTabTitle("Ornamental Use Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("ornamental_description")));
                    globvar.setTabTitle("Boundary/Barrier Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("boundary_barrier_support")));
                    globvar.setTabTitle("Gum and Resin Description");
                    globvar.setTabContent(cursor.getString(cursor.getColumnIndexOrThrow("gum_resin_description")));

                } while (cursor.moveToNext());

                }


        // Both cursor and database can be closed here because every value has already been passed
        // to GlobalVariables.
        cursor.close();
        databaseAccess.close();
        assert recyclerView != null;
        // Runs only after the loop, so every section pair has been added by the time
        // ExpandedDetails is built.
        setupRecyclerView((RecyclerView) recyclerView);

        // Two-pane mode depends only on whether the inflated layout contains the detail container.
        if (findViewById(R.id.speciesexpanded_detail_container) != null) {
            // If the detail container view is present, then the
            // activity should be in two-pane mode.
            mTwoPane = true;
        }

    }

    /**
     * Creates a fresh ExpandedDetails on each call and hands ExpandedDetails.ITEMS, as it stands
     * after resetValues, to a new adapter.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        expdetails = new ExpandedDetails();
        expdetails.resetValues();
        recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(ExpandedDetails.ITEMS));
    }

    /**
     * Shows each SpeciesDetail's id and content in a row and opens that item's detail, as a
     * fragment in two-pane mode or as its own activity otherwise.
     */
    public class SimpleItemRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder> {

        /**
         * Refers to the list passed in, here ExpandedDetails.ITEMS; it is not copied.
         */
        private List<ExpandedDetails.SpeciesDetail> mValues;


        public SimpleItemRecyclerViewAdapter(List<ExpandedDetails.SpeciesDetail> items) {
            mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.speciesexpanded_list_content, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The click listener reads holder.mItem when the click happens, so a recycled holder
            // always opens the item it currently shows.
            holder.mItem = mValues.get(position);
            holder.mIdView.setText(mValues.get(position).id);
            holder.mContentView.setText(mValues.get(position).content);

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mTwoPane is set only at the end of onCreate, after the adapter is attached,
                    // but clicks can only arrive after onCreate has returned.
                    if (mTwoPane) {
                        Bundle arguments = new Bundle();
                        // The "item_id" key matches the one SpeciesExpandedDetailActivity reads
                        // from its intent and forwards to its fragment.
                        arguments.putString("item_id", holder.mItem.id);
                        SpeciesExpandedDetailFragment fragment = new SpeciesExpandedDetailFragment();
                        fragment.setArguments(arguments);
                        // replace, not add, so the container never holds more than one detail
                        // fragment.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.speciesexpanded_detail_container, fragment)
                                .commit();
                    } else {
                        Context context = v.getContext();
                        Intent intent = new Intent(context, SpeciesExpandedDetailActivity.class);
                        intent.putExtra("item_id", holder.mItem.id);

                        context.startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        /**
         * Looks up the two text views once per row view so that binding does not search the layout
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View mView;
            public TextView mIdView;
            public TextView mContentView;
            public ExpandedDetails.SpeciesDetail mItem;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mIdView = (TextView) view.findViewById(R.id.id);
                mContentView = (TextView) view.findViewById(R.id.content);
            }

            @Override
            public String toString() {
                return super.toString() + " '" + mContentView.getText() + "'";
            }
        }

    }


    /**
     * Clears the shared content so that what this species set does not remain after the screen is
     * gone.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        GlobalVariables gva = GlobalVariables.getInstance();
        gva.resetcontent();
        finish();

    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onResume(){
        super.onResume();

    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    /**
     * Finishing on stop means that once another screen, such as the detail activity on a handset,
     * covers this one, it ends; Up from the detail screen then creates a new instance, which
     * reloads the sections from the database for the stored species id.
     */
    @Override
    protected void onStop(){
        super.onStop();
        finish();

    }

}
