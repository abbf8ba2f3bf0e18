/*
 * Checks that SimpleSqliteQuery binds each argument with the bind method for its Java type,
 * reading back SQLite's typeof for each column, and that it rejects a type it cannot map.
 */
package sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleSqliteQueryTest {

    @Test
    public void bindsEachArgumentByItsType() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Columns without declared types have no affinity, so each value keeps the storage class
        // it was bound with and typeof shows the bind used.
        db.execSQL("CREATE TABLE t (s, f, b, n, blob)");
        SimpleSqliteQuery query = new SimpleSqliteQuery("INSERT INTO t VALUES (?, ?, ?, ?, ?)",
                new Object[] {"x", 2.5f, true, null, new byte[] {1, 2}});
        SQLiteStatement statement = db.compileStatement(query.getSql());
        query.bindTo(program(statement));
        statement.executeInsert();

        Cursor cursor = db.rawQuery("SELECT s, typeof(f), f, typeof(b), b, typeof(n), blob FROM t", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("x", cursor.getString(0));
        // The float 2.5 comes back as real, so it was bound as a double.
        assertEquals("real", cursor.getString(1));
        assertEquals(2.5, cursor.getDouble(2), 0);
        // true is stored as the integer 1.
        assertEquals("integer", cursor.getString(3));
        assertEquals(1, cursor.getLong(4));
        assertEquals("null", cursor.getString(5));
        assertArrayEquals(new byte[] {1, 2}, cursor.getBlob(6));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsATypeSqliteCannotStore() {
        // A plain Object matches none of the bind types, so bindAll throws
        // IllegalArgumentException.
        SimpleSqliteQuery.bindAll(program(SQLiteDatabase.create(null).compileStatement("SELECT ?")), new Object[] {new Object()});
    }

    /**
     * Adapts a compiled SQLiteStatement to SqliteProgram by forwarding each bind, with the same
     * 1-based indices, and close.
     */
    private static SqliteProgram program(SQLiteStatement statement) {
        return new SqliteProgram() {
            @Override public void bindBlob(int i, byte[] value) { statement.bindBlob(i, value); }
            @Override public void bindDouble(int i, double d) { statement.bindDouble(i, d); }
            @Override public void bindLong(int i, long j) { statement.bindLong(i, j); }
            @Override public void bindNull(int i) { statement.bindNull(i); }
            @Override public void bindString(int i, String str) { statement.bindString(i, str); }
            @Override public void close() { statement.close(); }
        };
    }
}
