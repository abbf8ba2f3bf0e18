/*
 * SQL text paired with a bindTo step that binds the query's arguments onto a program.
 */
package sqlite;

public interface SqliteQuery {
    void bindTo(SqliteProgram sqliteProgram);

    String getSql();
}
