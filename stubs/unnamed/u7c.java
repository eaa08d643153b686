package unnamed;

import android.util.Log;

/**
 * Stand-in for the ads SDK's service holder under its shrunk name: B.h is its error reporter,
 * whose d writes the error to the log under the place it came from.
 */
public final class u7c {
    public static final u7c B = new u7c();

    public final Reporter h = new Reporter();

    public static final class Reporter {
        public void d(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
