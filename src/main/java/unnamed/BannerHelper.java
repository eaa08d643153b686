package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

/** The games screen's banner dock: like the game banners, it stays empty without an ad service. */
public final class BannerHelper {

    private BannerHelper() {
    }

    public static void attach(Activity activity, FrameLayout dock) {
        BannerAds.attach(activity, dock);
    }
}
