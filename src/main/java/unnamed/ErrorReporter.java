package unnamed;

import android.util.Log;

/**
 * Where errors that the app recovers from are reported: they are written to the log. An ad
 * request's reporter also hears of its load failures (reportError).
 */
public interface ErrorReporter {
    /** The reporter of errors caught in background loops (the network acceptor's). */
    ErrorReporter INSTANCE = error -> Log.w("ErrorReporter", "Ad load failed: " + error.message);

    void reportError(AdLoadError error);

    default void report(Throwable error) {
        Log.e("ErrorReporter", "Unexpected exception", error);
    }

    /** An error caught under tag, written to the log. */
    default void reportException(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    static void report(Severity severity, Throwable error) {
        Log.e("ErrorReporter", "Reported (" + severity + ")", error);
    }

    static void report(String tag, Exception error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    static void logError(String message) {
        Log.e("ErrorReporter", message);
    }
}
