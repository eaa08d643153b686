package unnamed;

import android.app.Activity;

/**
 * Stand-in for showing a house ad (the app's own promotion) full screen. The promotion server is
 * not rebuilt (see PendingTasks), so there is no promotion to show: nothing is shown, and the
 * caller goes on with its fallback.
 */
public final class InterstitialHelper {
    private InterstitialHelper() {
    }

    /** Whether the house ad was shown; onClosed would run once it closed. */
    public static boolean tryShow(Activity activity, AdResult ad, String slot, int index, Object extras, Runnable onClosed) {
        return false;
    }
}
