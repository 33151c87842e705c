package org.cyberio.afdb.agroforestreedatabase;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * Binds each row of a species cursor. The cursor must have a species_name column, and column 0
 * must be the species id.
 */
public class SpeciesCursorAdaptor extends CursorAdapter {
    public SpeciesCursorAdaptor(Context context, Cursor cursor) {
        // Flags 0: the adapter neither requeries nor watches the cursor for changes, so new data
        // needs a new cursor.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.species_list, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView speciesName = (TextView) view.findViewById(R.id.speciesName);
        TextView speciesID = (TextView) view.findViewById(R.id.speciesID);
        speciesName.setText(cursor.getString(cursor.getColumnIndexOrThrow("species_name")));
        // Column 0 is species_details._id in every species query. searchSpecies also joins uses,
        // whose _id comes last and is the one a lookup by the name "_id" finds.
        speciesID.setText(cursor.getString(0));
    }
}
