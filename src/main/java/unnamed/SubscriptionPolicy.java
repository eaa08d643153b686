package unnamed;

/**
 * When shared work stops: stopTimeoutMillis after the last subscriber leaves, and the replayed
 * values are dropped replayExpirationMillis after that.
 */
public final class SubscriptionPolicy {
    public final long stopTimeoutMillis;
    public final long replayExpirationMillis;

    public SubscriptionPolicy(long stopTimeoutMillis, long replayExpirationMillis) {
        this.stopTimeoutMillis = stopTimeoutMillis;
        this.replayExpirationMillis = replayExpirationMillis;
    }
}
