/*
 * Throws an IndexOutOfBoundsException with the given message, so raise never returns normally.
 */
package unnamed;

/** Index checks that failed. */
public final class IndexErrors {
    private IndexErrors() {
    }

    public static void raise(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
