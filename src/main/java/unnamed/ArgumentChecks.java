/*
 * Static checks only; the private constructor keeps instances from being made.
 */
package unnamed;

/** Checks of arguments; each failed check throws IllegalArgumentException. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns value unchanged so it can wrap an argument inline; zero passes, while -1 named
     * "size" throws "size cannot be negative but was: -1".
     */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
