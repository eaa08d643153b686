package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A place for an ad in a screen. Ads are not served, so attaching it hides the place. */
public final class AdSlot {
    public final AdManager adManager;
    public final ViewGroup container;

    public AdSlot(AdManager adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }

    public void attach() {
        if (container != null && adManager.isDisabled()) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
