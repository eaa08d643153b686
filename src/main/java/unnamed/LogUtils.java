package unnamed;

import android.util.Log;

/** Log lines built from a message and a value. */
public final class LogUtils {
    private LogUtils() {
    }

    /** Appends message and value to builder and logs the line as a warning under tag. */
    public static void warnWithValue(StringBuilder builder, String message, int value, String tag) {
        builder.append(message);
        builder.append(value);
        Log.w(tag, builder.toString());
    }

    /** prefix, then value, then suffix. */
    public static String concat(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static void logError(Throwable error, String message, String tag) {
        Log.e(tag, message + error.getMessage(), error);
    }
}
