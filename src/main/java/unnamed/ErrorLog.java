package unnamed;

import android.util.Log;

/** Logs failures that the caller handles itself (it goes on or returns null afterwards). */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void report(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static void log(String message) {
        Log.e("ErrorLog", message);
    }

    public static void log(String tag, Throwable error) {
        report(tag, error);
    }

    public static void fail(String message) {
        Log.e("ErrorLog", message);
    }

    public static void reportError(String message) {
        Log.e("ErrorLog", message);
    }
}
