/*
 * Declares a closable database handle. A transaction is opened with beginTransaction, marked with
 * setTransactionSuccessful and closed with endTransaction. Queries return Android Cursors, either
 * from raw SQL or from a SqliteQuery that binds its own arguments.
 */
package sqlite;

import android.database.Cursor;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    void endTransaction();

    Cursor query(SqliteQuery sqliteQuery);

    Cursor rawQuery(String sql);

    void setTransactionSuccessful();

    void execSQL(String sql);

    List<Pair<String, String>> getAttachedDbs();

    String getPath();

    boolean inTransaction();

    boolean isOpen();

    SqliteStatement compileStatement(String sql);
}
