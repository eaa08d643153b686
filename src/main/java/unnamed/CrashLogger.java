/*
 * Writes the crash reporter's debug and warning messages to the Android log under one tag, and
 * only when that tag is loggable at the message's level.
 */
package unnamed;

import android.util.Log;

/** The crash reporter's log, under the tag "FirebaseCrashlytics". */
public final class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger("FirebaseCrashlytics");

    public final String tag;

    public CrashLogger(String tag) {
        this.tag = tag;
    }

    public void logDebug(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    public void logWarning(String message, Throwable error) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, error);
        }
    }
}
