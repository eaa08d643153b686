package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network's banner view. No ad network is reachable from this build, so every
 * load fails at once: the view stays empty and hidden, and the listener hears of the failure.
 */
public final class BannerView extends FrameLayout {
    public String adUnitId;
    public AdSizeCompat adSize;
    public AdListener4 adListener;

    public BannerView(Context context) {
        super(context);
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdSize(AdSizeCompat adSize) {
        this.adSize = adSize;
    }

    public final void setAdListener(AdListener4 adListener) {
        this.adListener = adListener;
    }

    public final AdListener4 getAdListener() {
        return adListener;
    }

    public final void loadAd(BannerRequest request) {
        setVisibility(View.GONE);
        if (adListener != null) {
            adListener.onAdFailedToLoad();
        }
    }

    public final void destroy() {
        removeAllViews();
        adListener = null;
    }
}
