package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the native-ad loader of the ad SDK, which is not built here: no ad is ever
 * served, so the container that would hold one is hidden.
 */
public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(Activity activity, ViewGroup container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
