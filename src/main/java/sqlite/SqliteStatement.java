/*
 * A compiled program that can be run as an insert or as an update or delete after binding.
 */
package sqlite;

public interface SqliteStatement extends SqliteProgram {
    long executeInsert();

    int executeUpdateDelete();
}
