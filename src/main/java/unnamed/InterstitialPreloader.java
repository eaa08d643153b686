package unnamed;

import android.os.Bundle;

public final class InterstitialPreloader implements ConfigUpdateListener, ForegroundListener {

    public static final Object countLock = new Object();
    public static int preloadCount;
    public final PurchaseState billingState;
    public final NetworkStateTracker adManager;

    public InterstitialPreloader(NetworkStateTracker adManager, PurchaseState billingState) {
        this.adManager = adManager;
        this.billingState = billingState;
    }

    @Override
    public final void onWarmUp() {
        preloadAd(true);
    }

    @Override
    public final void onSessionEvent(MediaInfo sessionInfo) {
        preloadAd(false);
    }

    /**
     * Skips preloading when the flag is off or the purchase state is active. The count limit is
     * shared by all instances through the static counter.
     */
    public final void preloadAd(boolean hotStart) {
        if (!(Boolean) Experiments.instance.flags.get(AdSettingKeys.preloadEnabled)) return;
        if (this.billingState.isActive()) return;
        synchronized (countLock) {
            // If max preload count reached
            int limit = (Integer) Experiments.instance.flags.get(AdSettingKeys.maxPreloads);
            if (preloadCount >= limit) return;
        }
        AdRequestTask request = this.adManager.requestLoader.load(new Bundle());
        request.addListener(new BackgroundTask5(request, new AdLoadCallback(this.adManager, hotStart), (byte) 0), ThreadPools.defaultExecutor);
        synchronized (countLock) {
            // Counted when the request is issued, not when the ad finishes loading.
            preloadCount++;
        }
    }
}
