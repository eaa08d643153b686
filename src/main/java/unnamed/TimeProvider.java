/*
 * Wraps the current wall-clock time in milliseconds in a new Timestamp.
 */
package unnamed;

public final class TimeProvider {
    public static final TimeProvider INSTANCE = new TimeProvider();

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }
}
