/*
 * Shows or hides the explorer's ad container as the ad loads or fails; the fragment is kept but
 * not used here.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows the explorer's ad container only while a banner is loaded.
 */
public final class BannerAdListener extends AdListener4 {
    public final FileListFragment fragment;
    public final LinearLayout container;

    public BannerAdListener(FileListFragment fragment, LinearLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad() {
        // GONE rather than INVISIBLE, so an empty container takes no layout space.
        container.setVisibility(View.GONE);
    }
}
