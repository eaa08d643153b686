package unnamed;

/** Small string helpers. */
public final class StringUtil {
    private StringUtil() {
    }

    /** True for null or an empty text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendAll(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** The number followed by the suffix, built in the given builder. */
    public static String appendWithSuffix(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
