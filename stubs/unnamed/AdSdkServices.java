package unnamed;

import android.util.Log;

/**
 * Stand-in for the ads SDK's service holder: B.h is its error reporter,
 * whose d writes the error to the log under the place it came from.
 */
public final class AdSdkServices {
    public static final AdSdkServices B = new AdSdkServices();

    public final Reporter h = new Reporter();

    public static final class Reporter {
        public void d(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
