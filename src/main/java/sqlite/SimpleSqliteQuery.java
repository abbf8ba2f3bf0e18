/*
 * Pairs SQL text with an optional array of arguments, and binds each argument onto a SqliteProgram
 * according to its Java type. bindTo passes the stored array to bindAll, which binds array element
 * k at 1-based position k + 1. Float and Double are bound as double, while Long, Integer, Short,
 * Byte and Boolean are bound as long. A String is bound as a string, a byte array as a blob and
 * null as null; any other type throws IllegalArgumentException.
 */
package sqlite;

public final class SimpleSqliteQuery implements SqliteQuery {
    private final Object[] bindArgs;
    private final String sql;

    public SimpleSqliteQuery(String sql) {
        // With a null argument array, bindTo binds nothing.
        this(sql, null);
    }

    public SimpleSqliteQuery(String sql, Object[] args) {
        this.sql = sql;
        this.bindArgs = args;
    }

    /**
     * The instanceof checks run in order; the first match picks the bind call, and each branch
     * ends in exactly one bind.
     */
    private static void bindArgument(SqliteProgram sqliteProgram, int i, Object obj) {
        if (obj == null) {
            sqliteProgram.bindNull(i);
        } else if (obj instanceof byte[]) {
            sqliteProgram.bindBlob(i, (byte[]) obj);
        } else {
            double doubleValue;
            if (obj instanceof Float) {
                // A Float is widened to double, so it is bound through bindDouble like a Double.
                doubleValue = ((Float) obj).floatValue();
            } else if (obj instanceof Double) {
                doubleValue = ((Double) obj).doubleValue();
            } else {
                long longValue;
                if (obj instanceof Long) {
                    longValue = ((Long) obj).longValue();
                } else if (obj instanceof Integer) {
                    longValue = ((Integer) obj).longValue();
                } else if (obj instanceof Short) {
                    longValue = ((Short) obj).longValue();
                } else if (obj instanceof Byte) {
                    longValue = ((Byte) obj).longValue();
                } else if (obj instanceof String) {
                    sqliteProgram.bindString(i, (String) obj);
                    return;
                } else if (obj instanceof Boolean) {
                    // Booleans are stored as integers: true binds 1 and false binds 0.
                    longValue = ((Boolean) obj).booleanValue() ? 1 : 0;
                } else {
                    // Any type not matched above, such as a Character, reaches this throw.
                    throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i
                            + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
                sqliteProgram.bindLong(i, longValue);
                return;
            }
            sqliteProgram.bindDouble(i, doubleValue);
        }
    }

    /**
     * For example, args {"a", 5} binds the string "a" at position 1 and long 5 at position 2.
     */
    public static void bindAll(SqliteProgram sqliteProgram, Object[] args) {
        if (args != null) {
            // bind indices are 1-based
            for (int i = 1; i <= args.length; i++) {
                bindArgument(sqliteProgram, i, args[i - 1]);
            }
        }
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bindTo(SqliteProgram sqliteProgram) {
        bindAll(sqliteProgram, this.bindArgs);
    }
}
