package unnamed;

/** The outcome of asking for a rewarded ad. */
public enum RewardResult {
    EARNED,
    DISMISSED,
    /** No ad could be shown in time. */
    UNAVAILABLE
}
