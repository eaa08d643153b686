/*
 * Static guards that throw unchecked exceptions when a check fails. The null checks differ only in
 * which exception they raise: NullPointerException, IllegalStateException or
 * IllegalArgumentException. The index and sign checks return their argument, so a call can wrap an
 * expression inline.
 */
package unnamed;

/** Argument and state checks that throw when a condition fails. */
public final class Checks {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private Checks() {
    }

    /**
     * Returns the same reference, so the check can wrap an expression in an assignment or
     * argument.
     */
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Fails when a late-initialised value has not been set yet. */
    public static void ensureInitialized(Object value) {
        if (value == null) {
            throw new IllegalStateException("Property has not been initialized");
        }
    }

    public static void require(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
    }

    /**
     * Valid indices run from 0 to length - 1; for example, index 5 with length 5 throws with the
     * message "index: 5, size: 5".
     */
    public static int checkIndex(int index, int length) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
        }
        return index;
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * Raises the same exception type and message as illegalState.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable() {
        throw new IllegalStateException("Unreachable state");
    }

    /** The value, limited to the int range. */
    public static int clampToInt(long value) {
        // Saturates instead of truncating: 3000000000L gives Integer.MAX_VALUE, while a plain
        // (int) cast would wrap to a negative number; in-range values pass unchanged.
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : value < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) value;
    }
}
