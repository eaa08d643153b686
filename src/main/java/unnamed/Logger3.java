/*
 * Logs a caught throwable under the caller's tag at debug, warning or error level, using its
 * message as the log text. logDebug forwards to d, and log, logError, logException and report all
 * forward to error.
 */
package unnamed;

import android.util.Log;

/** Logs caught throwables under a tag. */
public final class Logger3 {
    private Logger3() {
    }

    public static void d(String tag, Throwable t) {
        // String.valueOf turns a null message into the text "null", so a throwable without a
        // message still logs, with its stack trace as the third argument.
        Log.d(tag, String.valueOf(t.getMessage()), t);
    }

    public static void logDebug(String tag, Throwable t) {
        d(tag, t);
    }

    public static void logWarning(String tag, Throwable t) {
        Log.w(tag, String.valueOf(t.getMessage()), t);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }

    public static void log(String tag, Throwable t) {
        error(tag, t);
    }

    public static void logError(String tag, Throwable t) {
        error(tag, t);
    }

    public static void logException(String tag, Throwable t) {
        error(tag, t);
    }

    public static void report(String tag, Throwable t) {
        error(tag, t);
    }
}
