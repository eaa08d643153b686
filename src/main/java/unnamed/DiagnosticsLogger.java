package unnamed;

import android.util.Log;

/** The measurement diagnostics log, by level; info writes informational lines. */
public final class DiagnosticsLogger {
    /** One level of the log. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(Object subject, String message) {
            Log.println(priority, "FA", message + ": " + subject);
        }
    }

    public final Channel info = new Channel(Log.INFO);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel error = new Channel(Log.ERROR);
}
