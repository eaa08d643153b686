package unnamed;

/** Pieces of SQL and fixed-width text. */
public final class SqlUtil {

    private SqlUtil() {
    }

    /** Appends count question marks separated by commas, for an IN (...) list. */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        SqlPlaceholders.append(count, builder);
    }

    /** The text padded with spaces on the right to the width; longer text is kept whole. */
    public static String pad(int width, String text) {
        StringBuilder builder = new StringBuilder(text == null ? "" : text);
        while (builder.length() < width) {
            builder.append(' ');
        }
        return builder.toString();
    }
}
