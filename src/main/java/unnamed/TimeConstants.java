/*
 * Copies ColorLong.defaultValue into DEFAULT_DURATION once at class load.
 */
package unnamed;

public abstract class TimeConstants {
    public static final long DEFAULT_DURATION;

    static {
        int flags = ColorLong.flags;
        DEFAULT_DURATION = ColorLong.defaultValue;
    }
}
