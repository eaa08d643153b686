/*
 * Holds one static string test and cannot be instantiated.
 */
package unnamed;

/** Text checks. */
public final class TextChecks {
    private TextChecks() {
    }

    /**
     * True for null as well as for "", so callers need no null check of their own.
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
