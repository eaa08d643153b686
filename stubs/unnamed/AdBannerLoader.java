package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the banner ad loader of the tool screens. No ad network can be reached here, so
 * no banner is loaded and the slot below the panel stays empty and takes no space.
 */
public final class AdBannerLoader {

    private AdBannerLoader() {
    }

    public static void attach(Activity activity, FrameLayout slot) {
        slot.removeAllViews();
        slot.setVisibility(View.GONE);
    }
}
