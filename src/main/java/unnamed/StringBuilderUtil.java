package unnamed;

/** Appending several strings to a builder in one call. */
public final class StringBuilderUtil {

    private StringBuilderUtil() {
    }

    /** The builder's text followed by both parts. */
    public static String append(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** The builder's text followed by every part. */
    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
