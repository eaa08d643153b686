package unnamed;

/** Small text operations. */
public final class TextUtil {
    private TextUtil() {
    }

    /** The text cut to at most max characters. */
    public static String truncate(int max, String text) {
        return text.length() <= max ? text : text.substring(0, max);
    }

    /** The text cut to at most max characters, as a field of that length holds it. */
    public static String limitLength(int max, String text) {
        return truncate(max, text);
    }

    /** The prefix followed by the number, such as "native_ad_3". */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }
}
