package unnamed;

/** Looks up result columns of a statement by name. */
public final class CursorUtil {
    private CursorUtil() {
    }

    /** 10 to the power of the index, for 0 to 9. */
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    /** Appends a date or time field to target as two digits, 7 as "07"; builder is the text being built. */
    public static void appendPadded(StringBuilder builder, StringBuilder target, int value) {
        if (value < 10) {
            target.append('0');
        }
        target.append(value);
    }

    /** The column's index, also matched when written in backquotes; -1 when there is none. */
    public static int getColumnIndex(Statement statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        String quoted = "`" + name + "`";
        for (int i = 0; i < count; i++) {
            if (quoted.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /** As getColumnIndex, but a missing column throws IllegalArgumentException. */
    public static int getColumnIndexOrThrow(Statement statement, String name) {
        int index = getColumnIndex(statement, name);
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist.");
    }

    public static int columnIndex(Statement statement, String name) {
        return getColumnIndexOrThrow(statement, name);
    }
}
