package unnamed;

/**
 * Stand-in: the ads SDK's JavaScript engine. Ads are not rebuilt here; this is only the type that
 * the engine-load callbacks pass around.
 */
public interface JsEngine {
}
