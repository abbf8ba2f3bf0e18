/*
 * Stores bios in a local SQLite file with two tables. The favorites table holds a bio id and its
 * text, and the edited table holds a bio id and the edited text, each under an auto-increment row
 * id. Every write, delete and list method opens the database, runs one statement and closes it, so
 * callers need no open or close step of their own. The two lookups return false instead of
 * throwing. The list reads map each row to a VERSION_Bio_Model by column position, which ties them
 * to the column order set in onCreate.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class VERSION_SQLLightDatabase extends SQLiteOpenHelper {
    //database name
    private static final String DATABASE_NAME = "SaveDB";

    // Table names
    private static final String TABLE_FAVORITES = "Savefv";
    private static final String TABLE_EDITED = "SaveEdit";

    // Table column names
    private static final String Bio_ID = "bid";
    private static final String KEY_Bfid = "bfid";
    private static final String KEY_FBIO = "cname";
    private static final String KEY_EDIT= "ename";


    public VERSION_SQLLightDatabase(Context context) {
        // Schema version 1. Raising this number makes the helper call onUpgrade, which wipes both
        // tables.
        super(context, DATABASE_NAME, null, 1);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order is id, bfid, cname, and getfavdata reads indexes 1 and 2. Adding a
        // column before these would shift what it reads.
        String CREATE_FAVORITES_TABLE = "CREATE TABLE " +TABLE_FAVORITES + " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, "+ KEY_Bfid + " TEXT , "+KEY_FBIO+ " TEXT)";
        db.execSQL(CREATE_FAVORITES_TABLE);

        // Same layout for edited bios (id, bid, ename), read back by getEditbio at indexes 1 and
        // 2.
        String CREATE_EDITE_TABLE = "CREATE TABLE " +TABLE_EDITED + " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT,"+Bio_ID + " TEXT , "+KEY_EDIT+ " TEXT)";
        db.execSQL(CREATE_EDITE_TABLE);

    }

    //Upgrade Tables
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every saved favorite and edited bio before the tables are
        // rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EDITED);
        // Create tables again
        onCreate(db);
    }

    //add bio to favorites
    public void addFavBio(VERSION_Bio_Model model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        // Nothing checks for an existing row, so adding the same bio twice stores two favorites.
        cValues.put(KEY_Bfid, model.getId());
        cValues.put(KEY_FBIO, model.getBothbio());
        // Inserting Row
        db.insert(TABLE_FAVORITES, null, cValues);
        db.close();
    }

    //save edited bio
    public void addeditbio(VERSION_Bio_Model model,String editedName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put(Bio_ID, model.getId());
        cValues.put(KEY_EDIT, editedName);
        // Inserting Row
        db.insert(TABLE_EDITED, null, cValues);
        db.close();
    }

    //check edit bio
    public boolean check_bio(String userid) {
        try {
            // Matches the given string against the edited-text column, not the bio id. SQLite
            // ignores case in table names, so Saveedit refers to the SaveEdit table.
            String query = "SELECT * FROM  Saveedit WHERE ename=?";
            SQLiteDatabase db = this.getReadableDatabase();
            String[] args = { userid };
            Cursor c = db.rawQuery(query,args);
            // Any matching row counts. The cursor is closed on both return paths, and any
            // exception is printed and reported as false.
            if (c.getCount() > 0) {
                if (!c.isClosed()) {
                    c.close();
                }
                return true;
            }
            if (!c.isClosed())
                c.close();
            return false;

        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    //normal entery edite bio
    public boolean check_entry(String userid) {
        try {
            // Same check as check_bio, but against the bid column, so it tells whether an edited
            // entry exists for that bio id.
            String query = "SELECT * FROM  Saveedit WHERE bid=?";
            SQLiteDatabase db = this.getReadableDatabase();
            String[] args = { userid };
            Cursor c = db.rawQuery(query,args);
            if (c.getCount() > 0) {
                if (!c.isClosed()) {
                    c.close();
                }
                return true;
            }
            if (!c.isClosed())
                c.close();
            return false;

        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    //delete bio from fav list
    public void deleteOne(VERSION_Bio_Model model) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by bio text, not by row id, so one call removes every favorite row with that
        // text.
        db.delete(TABLE_FAVORITES, KEY_FBIO + " = ?",
                new String[] { String.valueOf(model.getBothbio()) });
        db.close();
    }

    public void deletesave(VERSION_Bio_Model model) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Compares the model's bio text with the edited-text column and removes every edited row
        // whose text equals it.
        db.delete(TABLE_EDITED, KEY_EDIT + " = ?",
                new String[] { String.valueOf(model.getBothbio()) });
        db.close();
    }

    //get saved edit bio
    public ArrayList<VERSION_Bio_Model> getEditbio() {
        ArrayList<VERSION_Bio_Model> bioList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_EDITED;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VERSION_Bio_Model bio = new VERSION_Bio_Model();
                // Index 1 is bid and index 2 is ename, so the model's id gets the bio id and
                // bothbio gets the edited text.
                bio.setId(cursor.getString(1));
                bio.setBothbio(cursor.getString(2));
                // Adding bio to list
                bioList.add(bio);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return bio list
        return bioList;
    }

    //get save fav bio
    public ArrayList<VERSION_Bio_Model> getfavdata() {
        ArrayList<VERSION_Bio_Model> bioList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORITES;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VERSION_Bio_Model bio = new VERSION_Bio_Model();
                // Index 1 is bfid and index 2 is cname, matching the favorites column order.
                bio.setId(cursor.getString(1));
                bio.setBothbio(cursor.getString(2));
                // Adding bio to list
                bioList.add(bio);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return bio list
        return bioList;
    }

    //edit bio by id
    public void onUpdate(VERSION_Bio_Model model,String editedName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put(KEY_EDIT, editedName);
        // Replaces the edited text on every row whose bid equals the model id. If no row matches,
        // nothing is written, so a first save needs addeditbio instead.
        db.update(TABLE_EDITED, cValues, Bio_ID+ "= ?", new String[]{String.valueOf(model.getId())});
        db.close();
    }
}
