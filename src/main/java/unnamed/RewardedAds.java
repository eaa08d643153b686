package unnamed;

/** The rewarded-ad request waiting for an ad: its callback (primary) and when it was made. */
public final class RewardedAds {
    public static volatile Pair3 pendingRequest;

    private RewardedAds() {
    }
}
