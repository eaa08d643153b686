package unnamed;

import android.util.Log;

/** The log of the crypto and server code: messages and caught exceptions. */
public final class Logger4 {
    private Logger4() {
    }

    private static final String TAG = "Crypto";

    /** The server loop's error log. */
    public static final class ErrorLog {
        public void error(Throwable error) {
            Log.e("Server", "Error in the server loop", error);
        }
    }

    public static final ErrorLog logger = new ErrorLog();

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void k(Throwable error) {
        Log.w(TAG, error);
    }
}
