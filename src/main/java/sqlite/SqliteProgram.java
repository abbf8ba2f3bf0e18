/*
 * Declares the bind calls of a closable compiled SQL program; SimpleSqliteQuery passes 1-based
 * positions as i.
 */
package sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindBlob(int i, byte[] value);

    void bindDouble(int i, double value);

    void bindLong(int i, long value);

    void bindNull(int i);

    void bindString(int i, String value);
}
