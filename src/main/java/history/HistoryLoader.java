/*
 * Stores each scan in the History table of the QRHistory SQLite database and reads it all back for
 * the history screen. saveHistory opens the database, inserts one row and closes it. loadHistory
 * reads every row newest first and replaces the two static lists on VERSION_ViewHistoryActivity,
 * which that screen reads afterwards.
 */
package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draderex.gbversion.gbapk.Other.qrcode.VERSION_ViewHistoryActivity;

import java.util.ArrayList;

/**
 * Scan history in the QRHistory database: one row per result with its text (url) and the time it
 * was scanned.
 */
public class HistoryLoader extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "QRHistory";
    private static final String TABLE_NAME = "History";
    private static final String KEY_URL = "url";
    private static final String KEY_TIME = "time";

    public HistoryLoader(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops the table and so deletes all
        // saved history.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id records insertion order, which loadHistory sorts by.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_URL + " TEXT , " + KEY_TIME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void saveHistory(String url, String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put(KEY_URL, url);
        cValues.put(KEY_TIME, time);
        db.insert(TABLE_NAME, null, cValues);
        db.close();
    }

    /**
     * Fills VERSION_ViewHistoryActivity.urls and times, newest scan first, one time for each url.
     */
    public void loadHistory() {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> times = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_URL + ", " + KEY_TIME + " FROM " + TABLE_NAME + " ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            // Column indexes follow the SELECT order, 0 url and 1 time; both lists grow together,
            // so index i of each is the same scan.
            urls.add(cursor.getString(0));
            times.add(cursor.getString(1));
        }
        cursor.close();
        db.close();
        // Fresh lists replace the old ones, so loading again adds no duplicates; an empty table
        // leaves both empty.
        VERSION_ViewHistoryActivity.urls = urls;
        VERSION_ViewHistoryActivity.times = times;
    }
}
