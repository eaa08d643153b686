package unnamed;

import android.content.Context;

/**
 * Stand-in: the ads SDK's reaction to idless requests being switched on, which would refresh its
 * request signals. Ads are not rebuilt, so there is nothing to refresh.
 */
public final class AdRequestHelper {
    private AdRequestHelper() {
    }

    public static void onIdlessEnabled(Context context) {
    }
}
