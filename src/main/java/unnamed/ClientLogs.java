/*
 * Sends the Play services client's errors and warnings, with their throwables, to the Android log
 * under one shared tag.
 */
package unnamed;

import android.util.Log;

/** Logs of the Play services client. */
public final class ClientLogs {
    public static final String TAG = "GmsClient";

    private ClientLogs() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
