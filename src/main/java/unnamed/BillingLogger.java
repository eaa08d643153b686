/*
 * Forwards billing client errors, with their throwable, to the Android error log.
 */
package unnamed;

import android.util.Log;

/** The billing client's log. */
public final class BillingLogger {
    private BillingLogger() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
