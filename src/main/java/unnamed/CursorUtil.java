package unnamed;

/** Looks up result columns of a statement by name. */
public final class CursorUtil {
    private CursorUtil() {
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
