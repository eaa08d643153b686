/*
 * Static guards that throw NullPointerException: checkNotNull without a message, requireNonNull
 * with the name as message, and fail always. The two checks return their argument, so they can
 * wrap an expression.
 */
package unnamed;

/** Null checks that throw NullPointerException. */
public final class NullChecks {
    private NullChecks() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static Object requireNonNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
