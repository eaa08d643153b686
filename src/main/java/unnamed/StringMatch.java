/*
 * Tests whether a string starts with a prefix, ignoring case when asked.
 */
package unnamed;

/** String prefix tests. */
public final class StringMatch {

    private StringMatch() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
