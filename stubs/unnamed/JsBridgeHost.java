package unnamed;

/**
 * Stand-in: the ads SDK's host of an ad web view's JavaScript bridge; it keeps the view's load
 * state, whose JavaScript-ready flag the bridge's messages set and clear.
 */
public final class JsBridgeHost {
    public final LoadState loadState = new LoadState(0);
}
