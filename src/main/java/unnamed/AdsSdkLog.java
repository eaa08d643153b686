package unnamed;

import android.util.Log;

/** The ads SDK's log. */
public final class AdsSdkLog {
    private AdsSdkLog() {
    }

    /** The lowest priority written (android.util.Log.INFO). */
    public static final int b = Log.INFO;

    public static void a(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message) {
        Log.w("Ads", message);
    }
}
