package unnamed;

/** Listens to an ad's life: each event does nothing unless a listener overrides it. */
public abstract class AdListener4 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }

    /** A load that failed with the given reason. */
    public void onAdFailed(RewardEvent error) {
        onAdFailedToLoad();
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdClosed() {
    }

    public void onUserEarnedReward(RewardEvent event) {
    }
}
