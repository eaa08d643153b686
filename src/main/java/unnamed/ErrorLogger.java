package unnamed;

import android.util.Log;
import java.util.HashSet;

/** Logs caught errors under the tag of the screen or helper that caught them. */
public class ErrorLogger {
    /** Tags of the tasks handed to the executors under a name. */
    public static final HashSet LOGGED = new HashSet();

    public static void log(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static void log(String message) {
        Log.e("ErrorLogger", message);
    }

    public static void e(String tag, Throwable error) {
        log(tag, error);
    }

    public static void error(String tag, Throwable error) {
        log(tag, error);
    }

    public static void logError(String tag, Throwable error) {
        log(tag, error);
    }

    /** A size or argument check failed. */
    public static void fail() {
        throw new IllegalArgumentException();
    }

    /** A decoder met an element index its descriptor does not hold. */
    public static void unknownIndex(int index) {
        throw new IllegalArgumentException("An unknown field for index " + index);
    }
}
