package unnamed;

import android.util.Log;

/** Told the cache key of a request's context once the key task is done. */
public final class CacheKeyCallback {
    public final RequestContext context;
    public final byte kind;

    public CacheKeyCallback(RequestContext context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    public void onResult(Object state, Object key) {
        if (state != null) {
            Log.w("Ads", "Cache key lookup failed: " + state);
        }
    }
}
