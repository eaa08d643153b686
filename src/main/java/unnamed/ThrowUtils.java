package unnamed;

/** Throws for a state the code does not handle; the message names the offending value. */
public final class ThrowUtils {

    private ThrowUtils() {
    }

    public static void fail(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void fail() {
        throw new UnsupportedOperationException();
    }
}
