package unnamed;

/**
 * A step of the cache lookup for the loader: kind 1 keeps the entry that the lookup found; kind 0,
 * after the lookup failed, builds the entry afresh. Either way the entry is cached on the loader.
 */
public final class CacheStep implements CollectionPredicate {
    public final ButtonRow loader;
    public final byte kind;

    public CacheStep(ButtonRow loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Object entry = kind == 1 ? value : loader.buildResult();
        loader.cachedEntry = entry;
        return entry;
    }
}
