package unnamed;

import android.util.Log;

/** Logs a failure that the caller has recovered from. */
public final class CrashLog {

    private CrashLog() {
    }

    public static void report(String tag, Throwable error) {
        Log.e(tag, "Unexpected failure", error);
    }
}
