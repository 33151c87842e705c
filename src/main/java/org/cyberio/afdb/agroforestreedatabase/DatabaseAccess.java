/*
 * Wraps one SQLiteDatabase opened through DatabaseOpenHelper and returns raw Cursors over the
 * species tables. One shared instance is created on the first getInstance call. Callers must call
 * open() before any query method, because every query runs on the database field that open() sets.
 * Several queries take their filters from the GlobalVariables singleton rather than from
 * parameters, so screens set those values before calling them. Each method returns the live Cursor
 * without closing it, and the caller must close it.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    /**
     * Null until open() runs. close() leaves the closed reference in place, and a later open()
     * replaces it.
     */
    private SQLiteDatabase database;
    private static DatabaseAccess instance;
    /**
     * Private constructor to avoid object creation from outside classes.
     *
     * @param context the Context
     */
    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DatabaseAccess
     */
    public static DatabaseAccess getInstance(Context context) {
        // The first call builds the instance with that call's Context, and later calls ignore
        // their Context.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        // Opens the database through the helper, which as an SQLiteAssetHelper copies the bundled
        // database file in on first use.
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Close the database connection.
     */
    public void close() {
        if (database != null) {
            this.database.close();
        }
    }


    public Cursor getAllSpeciesInCategory(){
        Cursor cursor;
        GlobalVariables gvar;
        gvar=GlobalVariables.getInstance();
        String query;
        // A use_id of 0, the int default in GlobalVariables, means no use filter, so every species
        // is listed. Otherwise, for example with use_id 3, only species that have a species_uses
        // row whose use is 3 are joined in.
        if(gvar.getuse_id()!=0){
         query = "select * from species_details" + " join species_uses on species_uses.species_id=species_details._id where species_uses.use='"+gvar.getuse_id()+"' order by species_name asc";
         }else{
             query = "select * from species_details order by species_name asc";
         }
        cursor = database.rawQuery(query, null);
        return cursor;
    }

    public Cursor getAlphabetSpecies(String letter){
        Cursor cursor;
        String query = "select * from species_details where" + " species_name like ? order by species_name asc";
        // The letter gets a trailing % so LIKE matches names that start with it, for example "A"
        // becomes "A%". SQLite's LIKE ignores ASCII case by default, so "a" matches too.
        cursor = database.rawQuery(query, new String[]{letter + "%"});
        return cursor;
    }
    public Cursor getCountries() {
        Cursor cursor;
        String selectQuery = "SELECT * FROM countries" ;
        cursor = database.rawQuery(selectQuery, null);
        return cursor;
    }

    public Cursor getUses() {
        Cursor cursor;
        String selectQuery = "SELECT * FROM uses order by use asc" ;
        cursor = database.rawQuery(selectQuery, null);
        return cursor;
    }

    public Cursor getSpeciesDetails(int spid) {
        Cursor cursor;
        String query;

        if(spid!=0){
            query = "select * from species_details where _id = " + "'"+ spid+"'";
        }else{
             query = "select * from species_details where _id = " + "'0'";
        }
        cursor = database.rawQuery(query, null);
        return cursor;
    }

    public Cursor getSpeciesName(int spid,String column){
      Cursor cursor;
        String query;
        if(spid!=0) {
            // column is placed into the select list exactly as given, so it must name a
            // species_details column. With spid 0, every column is selected instead.
            query = "select " + column + " from species_details where _id = " + "'" + spid + "'";
        }
        else{
            query = "select * from species_details where _id = " + "'0'";
        }
        cursor = database.rawQuery(query, null);
        return cursor;
    }

    public Cursor getSpeciesID(String sp_name){
        Cursor cursor;
        String query;
        String[] selectionArgs = null;
        // A non-empty name is bound as a parameter and must equal species_name exactly. An empty
        // name queries _id '0' instead.
        if(!sp_name.equals("")) {
            query = "select * from species_details where species_name = ?";
            selectionArgs = new String[]{sp_name};
        }
        else{
            query = "select * from species_details where _id = " + "'0'";
        }
        cursor = database.rawQuery(query, selectionArgs);
        return cursor;
    }
    public Cursor searchSpecies() {
        GlobalVariables gvar;
        gvar=GlobalVariables.getInstance();
        String query = "";

        String newquery="";
        String searchcountry,searchorigin;
        List<String> searchuse;
        searchcountry=gvar.getsearchcountry();
        searchorigin=gvar.getspeciesorigin();
        searchuse=gvar.getsearchuse();
        String whereclauses="";
        // values bound to the placeholders, in the order they appear in the where clauses
        List<String> args = new ArrayList<>();
        // Each filter appends a clause prefixed by a comma, and adds its LIKE values to args in
        // placeholder order. The comma only acts as a separator for the joining step below, so
        // clause text must not contain commas.
        if(!searchcountry.equals("----Select Country----")){
            whereclauses=whereclauses+",(species_details.native like ?"+" or species_details.exotic like ?)";
            // The country is wrapped in % so it matches anywhere in the native or exotic text,
            // which is why it is bound once for each placeholder.
            args.add("%"+searchcountry+"%");
            args.add("%"+searchcountry+"%");
        }
        // These add a native-only or exotic-only clause on top of the either-list clause added
        // above, and bind the same country value again.
        if(searchorigin=="exotic" && !searchcountry.equals("----Select Country----")){
            whereclauses=whereclauses+",species_details.exotic like ?";
            args.add("%"+searchcountry+"%");
        }
        if(searchorigin=="native" && !searchcountry.equals("----Select Country----")){
            whereclauses=whereclauses+",species_details.native like ?";
            args.add("%"+searchcountry+"%");
        }
        // Each chosen use adds an IN subquery, and the subqueries are joined by and, so a species
        // must have every chosen use. For example, two uses give ",(  subquery1 and   subquery2)"
        // with two values in args.
        if(searchuse!=null){

            whereclauses=whereclauses+",(";
            Iterator<String> i = searchuse.iterator();

            while (i.hasNext()) {
                String item = i.next();

                         whereclauses=whereclauses+"  species_details._id in(SELECT species_uses.species_id FROM `species_uses` join uses on uses._id=species_uses.use WHERE uses.use=?)";
                         args.add(item);

                if(i.hasNext()){
                    whereclauses=whereclauses+" and ";
                }
            }
            whereclauses=whereclauses+")";
        }
        try{
            // the clauses start with a leading comma; join them with "and"
            String[] tokens = whereclauses.split(",");
            StringBuilder sb = new StringBuilder();
            Boolean check = true;
            for (int j = 0; j < tokens.length; ++j) {
                sb.append(tokens[j]);
                if (j != (tokens.length - 1)) { // not last element
                    if (check) {
                        check=false;
                    } else {
                        sb.append(" and ");
                    }
                }
            }
         newquery=sb.toString();
            Log.v("Query=>",newquery);
        }catch (Exception ex){
            Log.v("Error",ex.toString());
        }

        String[] selectionArgs = null;
        if(!newquery.equals("")) {
             // The group by keeps one row per species, because the uses join yields one row per
             // species-use pair.
             query = "select * from species_details join species_uses on species_uses.species_id=species_details._id"+ " join uses on uses._id=species_uses.use where " +newquery+" group by species_details._id"+" order by species_details.species_name asc";
             // args is bound only here, where its order matches the placeholders in newquery.
             selectionArgs = args.toArray(new String[0]);
        }
        else{
             // With no filters at all, the query falls back to species_uses.use '0' and binds no
             // arguments.
             query = "select * from species_details join species_uses on species_uses.species_id=species_details._id where species_uses.use='0'";
        }
        Log.v("logquery>>",query);
        Cursor cursor;
        cursor = database.rawQuery(query, selectionArgs);
        return cursor;
    }
}
