package unnamed;

/**
 * Kind 15: after an id request, hands the token on (as a task continuation). As a dispatcher of
 * tone requests it has no service to send to in this build.
 */
public final class RequestDispatcher implements TaskContinuation {
    public final FeatureHolder owner;
    public final byte kind;

    public RequestDispatcher(FeatureHolder owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public AdsListenableFuture dispatch(ToneHolder holder, ResultMapper2 mapper, ChannelHelper helper) {
        throw new UnsupportedOperationException("Play services are not available");
    }
}
