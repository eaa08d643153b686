package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Registered config entries by key: a CacheEntry for each. */
public final class ConfigMap {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
