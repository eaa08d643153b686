package unnamed;

/** Stand-in: the ads SDK's handle on a loaded JavaScript engine (ads are not rebuilt). */
public final class EngineReference {
    public JsEngine engine;
}
