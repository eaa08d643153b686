package unnamed;

/** Stand-in: told when the ads SDK's JavaScript engine is ready (ads are not rebuilt). */
public interface EngineLoadCallback {
    void onEngineReady(JsEngine engine);
}
