/*
 * Logs ad errors, with their stack traces, under the tag Ads.
 */
package unnamed;

import android.util.Log;

/** The ads log. */
public final class AdLog {
    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
