package unnamed;

/** Builds the "?" lists of SQL IN clauses. */
public final class SqlPlaceholders {
    private SqlPlaceholders() {
    }

    /** Appends count placeholders separated by commas, e.g. "?,?,?" for 3. */
    public static void append(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append('?');
            if (i < count - 1) {
                builder.append(',');
            }
        }
    }
}
