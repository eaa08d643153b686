package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

/** The banner slot under a game. No ad service is available in this build, so the slot stays empty and hidden. */
public final class BannerAds {

    private BannerAds() {
    }

    public static void attach(Activity activity, FrameLayout slot) {
        slot.removeAllViews();
        slot.setVisibility(android.view.View.GONE);
    }
}
