package unnamed;

/** A model loader that answers from a loader cache. */
public final class CachedModelLoader implements ModelLoader {
    public final byte kind;
    public final LoaderCache cache;

    public CachedModelLoader(LoaderCache cache, byte kind) {
        this.kind = kind;
        this.cache = cache;
    }
}
