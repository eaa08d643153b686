package unnamed;

/** String helpers. */
public final class StringsKt {
    private StringsKt() {
    }

    /** Whether text starts with prefix, ignoring case when asked. */
    public static Boolean x(String text, String prefix, boolean ignoreCase) {
        return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Whether text has something besides white space. */
    public static boolean F(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
