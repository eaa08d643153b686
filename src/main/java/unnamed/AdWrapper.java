package unnamed;

/**
 * Ad SDK stand-in: a mediated ad's state: kind and adapter are the mediation adapter, with its
 * listener holder, metadata and the manager of its last response.
 */
public final class AdWrapper {
    public Object kind;
    public Object adapter;
    public Object listenerHolder;
    public Object metadata;
    public Object cachedManager;

    public AdWrapper(Object adapter) {
        this.kind = adapter;
        this.adapter = adapter;
    }
}
