package unnamed;

/**
 * The deferred handling of an ad request that carries a server-side payload. Ads are not rebuilt
 * here: the call loads nothing and gives no ad (null).
 */
public final class DeferredCall implements CollectionPredicate {
    public final AsyncRequestHandler handler;
    public final DualRef dualRef;
    public final AdRequest request;
    public final byte kind;

    public DeferredCall(AsyncRequestHandler handler, DualRef dualRef, AdRequest request, byte kind) {
        this.handler = handler;
        this.dualRef = dualRef;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        return null;
    }
}
