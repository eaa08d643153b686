package unnamed;

/**
 * The step run on an engine's executor once its script engine has loaded (kind 2): the loaded
 * engine becomes the value of the RequestSource's engine future.
 */
public final class EngineReadyFunction implements CollectionPredicate {
    public final RequestSource engine;
    public final byte kind;

    public EngineReadyFunction(RequestSource engine, byte kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object loadedEngine) {
        return loadedEngine;
    }
}
