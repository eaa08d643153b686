package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Cached values by key. */
public final class CacheStore {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
