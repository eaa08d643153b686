/*
 * Runnable bound to an AdManager, with a kind byte picking the job. Kind 0 clears the manager's
 * pending runnable and reloads. Any other kind starts a native ad load only when ads are enabled,
 * no ad is current and the host allows ads, then tells every listener.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class LoadRunnable implements Runnable {
    public final byte kind;
    public final AdManager owner;

    public LoadRunnable(AdManager owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Whether the manager has an ad to show now. */
    public final boolean isAvailable(Context context) {
        return !owner.isDisabled() && owner.currentAd != null;
    }

    @Override
    public final void run() {
        byte b = kind;
        AdManager manager = this.owner;
        switch (b) {
            case 0:
                manager.pendingRunnable = null;
                manager.reload();
                break;
            default:
                // pendingLoad is assigned inside the condition, so it changes only after the
                // disabled, current-ad and canShowAds checks pass, and a null load result still
                // overwrites it.
                AdHost host = manager.host;
                // Listeners are only notified when a native ad load was actually started.
                if (!manager.isDisabled() && manager.currentAd == null && InterstitialAds.canShowAds(host)
                        && (manager.pendingLoad = PendingTasks.loadAd(host, "native")) != null) {
                    // The listeners are copied first, so a listener that adds or removes listeners
                    // inside onAdLoaded does not disturb the loop.
                    ArrayList list = new ArrayList<>(manager.listeners);
                    int size2 = list.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        ((AdLoadListener) list.get(i2)).onAdLoaded();
                    }
                }
                break;
        }
    }
}
