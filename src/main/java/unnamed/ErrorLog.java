package unnamed;

import android.util.Log;

import java.security.GeneralSecurityException;

/** Error reports: a caught exception is logged; a failed check throws. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(String tag, Exception e) {
        Log.e(tag, "error", e);
    }

    public static void report(String tag, Exception e) {
        Log.e(tag, "error", e);
    }

    /** An argument out of range. */
    public static void log(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Key material that does not fit its parameters: a GeneralSecurityException. */
    public static void fail(String message) {
        throw ErrorLog.<RuntimeException>sneaky(new GeneralSecurityException(message));
    }

    public static void reportError(String message) {
        throw ErrorLog.<RuntimeException>sneaky(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
