package unnamed;

import android.util.TypedValue;

/**
 * The resources a component keeps, with the controller that fills them; tempValues is a scratch
 * TypedValue per thread for resource lookups.
 */
public final class ResourceCache implements CacheInterface {
    public static final ThreadLocal<TypedValue> tempValues = new ThreadLocal<>();

    public final Object controller;

    public ResourceCache() {
        this.controller = null;
    }

    public ResourceCache(Object controller) {
        this.controller = controller;
    }
}
