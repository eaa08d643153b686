/*
 * Sends background work's debug messages to the Android log through the one shared instance that
 * get returns.
 */
package unnamed;

import android.util.Log;

/** The log of background work. */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
