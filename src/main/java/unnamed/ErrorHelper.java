/*
 * Throws IndexOutOfBoundsException with the given message and never returns normally.
 */
package unnamed;

/** A failed index check. */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void fail(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
