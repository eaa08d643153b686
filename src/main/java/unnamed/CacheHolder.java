/*
 * Shares one static LruCache, capped at 64 entries, across the whole process.
 */
package unnamed;

import android.util.LruCache;

public abstract class CacheHolder {

    public static final LruCache cache = new LruCache(64);
}
