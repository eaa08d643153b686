/*
 * Provider whose cache is a ResourceCache built from the given controller; it is created once in
 * the constructor, and getCache always returns that instance.
 */
package unnamed;

public final class ResourceCacheWrapper extends BaseProvider {

    public final ResourceCache cache;

    public ResourceCacheWrapper(CollectionPredicate controller) {
        super(new JsonTypeAdapterFactory((byte) 0));
        cache = new ResourceCache(controller);
    }

    @Override
    public final CacheInterface getCache() {
        return cache;
    }
}
