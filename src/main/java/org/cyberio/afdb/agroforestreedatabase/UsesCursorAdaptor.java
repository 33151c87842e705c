/*
 * Binds each row of the uses cursor to the use_list layout, showing the row's use title and its
 * _id as text; SpeciesUses later reads that id text back to learn which use was tapped.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class UsesCursorAdaptor extends CursorAdapter{
    public UsesCursorAdaptor(Context context, Cursor cursor) {
        // Flags of 0 turn off both auto-requery and content observer registration for the cursor.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.use_list, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Find fields to populate in inflated template
        TextView useTitle = (TextView) view.findViewById(R.id.useTitle);
        TextView useId = (TextView) view.findViewById(R.id.useId);
        // Extract properties from cursor
        String title = cursor.getString(cursor.getColumnIndexOrThrow("use"));
        // CursorAdapter needs an _id column; getColumnIndexOrThrow throws IllegalArgumentException
        // if either "use" or "_id" is missing.
        String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));

        // Populate views with extracted properties
        useTitle.setText(title);
        useId.setText(id);
    }
}
