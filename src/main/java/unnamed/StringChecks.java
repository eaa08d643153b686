/*
 * Tells whether a string is null or has no characters.
 */
package unnamed;

/** String checks. */
public final class StringChecks {
    public static boolean isEmpty(String value) {
        // Null is tested first, so it never reaches isEmpty.
        return value == null || value.isEmpty();
    }
}
