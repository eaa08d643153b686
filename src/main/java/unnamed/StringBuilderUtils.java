package unnamed;

/** String building helpers. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** prefix followed by number, built in builder. */
    public static String concatNumber(int number, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(number).toString();
    }
}
