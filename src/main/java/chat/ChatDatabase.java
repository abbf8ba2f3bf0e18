/*
 * SQLite store behind the fake chat screens: each message row points at its contact through uid.
 * Every write opens the writable database, and every query returns an open Cursor that the caller
 * reads and closes. Deleting a contact removes its messages as well.
 */
package chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The fake chats: contacts (users) and their messages. Flags are stored as "yes"/"no" text.
 */
public class ChatDatabase extends SQLiteOpenHelper {
    /**
     * Raising the version runs onUpgrade, which wipes both tables.
     */
    private static final String DATABASE_NAME = "fakechat.db";
    private static final int DATABASE_VERSION = 1;

    public ChatDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (uid INTEGER PRIMARY KEY AUTOINCREMENT, uname TEXT, ustatus TEXT, utyping TEXT, uonline TEXT, uprofile BLOB)");
        // messages.uid holds a users.uid value, but no foreign key is declared, so the tables are
        // tied together only by how these methods use them.
        db.execSQL("CREATE TABLE messages (mid INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, message TEXT, sender TEXT, time TEXT, status TEXT, istext TEXT, imageuri TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop and recreate: every contact and message is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS users");
        db.execSQL("DROP TABLE IF EXISTS messages");
        onCreate(db);
    }

    public long addUser(String name, String status, String typing, String online, byte[] profile) {
        ContentValues values = new ContentValues();
        values.put("uname", name);
        values.put("ustatus", status);
        values.put("utyping", typing);
        values.put("uonline", online);
        values.put("uprofile", profile);
        // Returns the new uid, or -1 when the insert fails.
        return getWritableDatabase().insert("users", null, values);
    }

    public Cursor getUsers() {
        // Returns all columns ordered by uid, which is creation order because uid autoincrements.
        return getReadableDatabase().query("users", null, null, null, null, null, "uid");
    }

    public void deleteUser(int uid) {
        SQLiteDatabase db = getWritableDatabase();
        // The contact's messages are removed too, so no message keeps a uid that no longer exists.
        db.delete("messages", "uid = ?", new String[]{String.valueOf(uid)});
        db.delete("users", "uid = ?", new String[]{String.valueOf(uid)});
    }

    /**
     * sender "yes" = written by the phone's owner; istext "yes" = text, otherwise an image at
     * imageUri; status "send", "receive" or "read".
     */
    public long addMessage(int uid, String message, String sender, String time, String status, String isText, String imageUri) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("message", message);
        values.put("sender", sender);
        values.put("time", time);
        values.put("status", status);
        values.put("istext", isText);
        values.put("imageuri", imageUri);
        // Returns the new mid, which is what updateMessageStatus takes, or -1 on failure.
        return getWritableDatabase().insert("messages", null, values);
    }

    /** The messages of one contact, oldest first. */
    public Cursor getMessages(int uid) {
        return getReadableDatabase().query("messages", null, "uid = ?", new String[]{String.valueOf(uid)}, null, null, "mid");
    }

    public void updateMessageStatus(long mid, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // An unknown mid matches no row and changes nothing.
        getWritableDatabase().update("messages", values, "mid = ?", new String[]{String.valueOf(mid)});
    }
}
