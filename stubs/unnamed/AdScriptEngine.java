package unnamed;

/**
 * Stand-in: the ads SDK's engine that runs an ad's script in a web view (E). Ads are not rebuilt;
 * the engine only keeps its web view until it is destroyed.
 */
public class AdScriptEngine {
    public AdWebViewStandIn E;

    /**
     * Stops handling the engine's messages on path. No handler is registered here, so there is
     * nothing to take away.
     */
    public void e(String path, Object handler) {
    }
}
