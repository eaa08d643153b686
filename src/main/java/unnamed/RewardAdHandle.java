package unnamed;

/** A rewarded ad the app keeps loaded between screens; without an ad service there is never one. */
public final class RewardAdHandle {
}
