/*
 * Opens aftree.db at version 1 through SQLiteAssetHelper, which copies a database bundled in the
 * app's assets the first time it is opened.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "aftree.db";

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
