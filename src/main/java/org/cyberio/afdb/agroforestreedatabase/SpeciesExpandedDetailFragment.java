package org.cyberio.afdb.agroforestreedatabase;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A fragment representing a single section of the chosen species. It is either contained in a
 * {@link SpeciesExpandedListActivity} in two-pane mode (on tablets) or a
 * {@link SpeciesExpandedDetailActivity} on handsets.
 */
public class SpeciesExpandedDetailFragment extends Fragment {

    /**
     * The section this fragment shows, found in ExpandedDetails.ITEM_MAP by the "item_id" argument.
     */
    private ExpandedDetails.SpeciesDetail mItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry an "item_id" that is in ITEM_MAP. Otherwise mItem is null, and
        // setTitle here or setText in onCreateView throws.
        mItem = ExpandedDetails.ITEM_MAP.get(getArguments().getString("item_id"));

        // Only the detail activity has a collapsing toolbar; beside the list there is none.
        CollapsingToolbarLayout appBarLayout = (CollapsingToolbarLayout) getActivity().findViewById(R.id.toolbar_layout);
        if (appBarLayout != null) {
            appBarLayout.setTitle(mItem.content);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.speciesexpanded_detail, container, false);
        ((TextView) rootView.findViewById(R.id.speciesexpanded_detail)).setText(mItem.details);
        return rootView;
    }
}
