package unnamed;

import android.util.Log;

/**
 * The measurement service's diagnostics log, a channel for each level: verbose, info, summary
 * (informational counts) and warnings. Each line is the message followed by its values.
 */
public final class Diagnostics {
    /** One level of the log. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void logValue(Object value, String message) {
            log(value, message);
        }

        public void logValues(Object first, Object second, String message) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }
    }

    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel infoLogger = new Channel(Log.INFO);
    public final Channel summary = new Channel(Log.INFO);
    public final Channel warningLogger = new Channel(Log.WARN);
}
