package sqlite;

/**
 * SQL text plus optional positional arguments, applied by bindTo.
 */
public final class SimpleSqliteQuery implements SqliteQuery {
    private final Object[] bindArgs;
    private final String sql;

    /**
     * A query with no bind arguments.
     */
    public SimpleSqliteQuery(String str) {
        this(str, null);
    }

    public SimpleSqliteQuery(String str, Object[] args) {
        this.sql = str;
        this.bindArgs = args;
    }

    /**
     * Maps each Java type to one bind call. Float and Double bind as double, integral types as
     * long, and Boolean as long 1 or 0. Any other type throws IllegalArgumentException.
     */
    private static void bindArgument(SqliteProgram sqliteProgram, int i, Object obj) {
        if (obj == null) {
            sqliteProgram.bindNull(i);
        } else if (obj instanceof byte[]) {
            sqliteProgram.bindBlob(i, (byte[]) obj);
        } else {
            double d;
            if (obj instanceof Float) {
                d = (double) ((Float) obj).floatValue();
            } else if (obj instanceof Double) {
                d = ((Double) obj).doubleValue();
            } else {
                long j;
                if (obj instanceof Long) {
                    j = ((Long) obj).longValue();
                } else if (obj instanceof Integer) {
                    j = ((Integer) obj).longValue();
                } else if (obj instanceof Short) {
                    j = ((Short) obj).longValue();
                } else if (obj instanceof Byte) {
                    j = ((Byte) obj).longValue();
                } else if (obj instanceof String) {
                    sqliteProgram.bindString(i, (String) obj);
                    return;
                } else if (obj instanceof Boolean) {
                    j = ((Boolean) obj).booleanValue() ? 1 : 0;
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Cannot bind ");
                    stringBuilder.append(obj);
                    stringBuilder.append(" at index ");
                    stringBuilder.append(i);
                    stringBuilder.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
                    throw new IllegalArgumentException(stringBuilder.toString());
                }
                sqliteProgram.bindLong(i, j);
                return;
            }
            sqliteProgram.bindDouble(i, d);
        }
    }

    /**
     * A null array binds nothing. Element k binds at index k+1, so two args go to 1 and 2.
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
