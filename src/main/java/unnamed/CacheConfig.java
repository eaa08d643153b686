package unnamed;

import java.io.Serializable;

/**
 * Limits of a cache: how many entries it keeps.
 */
public final class CacheConfig implements Serializable {
    private static final long serialVersionUID = 1;

    public final int limit;

    public CacheConfig(int limit) {
        this.limit = limit;
    }
}
