package unnamed;

import java.util.Objects;

/** Small string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for an empty string or one of only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The part after the first delimiter, or missing when the delimiter does not occur. */
    public static String substringAfter(String text, String delimiter, String missing) {
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(index + delimiter.length());
    }

    /** Where c first occurs from start on, or -1; the last argument is not used. */
    public static int indexOf(CharSequence text, char c, int start, int unused) {
        return text.toString().indexOf(c, start);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean safeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean nullSafeEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The first count characters, or all of a shorter text. */
    public static String take(int count, String text) {
        return text.length() <= count ? text : text.substring(0, count);
    }

    public static String truncate(int count, String text) {
        return take(count, text);
    }
}
