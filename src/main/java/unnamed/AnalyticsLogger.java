package unnamed;

import android.os.Bundle;
import android.util.Log;

/**
 * Logs analytics events and the service's own errors. Analytics are not sent anywhere here: each
 * event is written to the log.
 */
public class AnalyticsLogger implements AnalyticsSession {

    /** Writes messages at one log level. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Analytics", message);
        }
    }

    public final Channel error = new Channel(Log.ERROR);

    public void logEvent(String origin, String name, Bundle params) {
        Log.d("Analytics", origin + ":" + name + " " + params);
    }
}
