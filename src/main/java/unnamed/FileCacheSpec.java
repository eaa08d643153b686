/*
 * Serializable holder for a cache entry's name, label, backing file, enabled flag and CacheConfig,
 * all set once in the constructor and never changed.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public final class FileCacheSpec implements Serializable {
    /**
     * A fixed serial version keeps stored instances readable as long as the field layout stays the
     * same.
     */
    private static final long serialVersionUID = 1;
    public final File file;
    public final boolean enabled;
    public final CacheConfig config;
    public final String name;
    public final String label;

    public FileCacheSpec(String name, String label, int i, File file, boolean enabled, boolean secondaryFlag, int j, CacheConfig cacheConfig) {
        this.name = name;
        this.label = label;
        String.valueOf(j);
        String.valueOf(i);
        this.file = file;
        this.enabled = enabled;
        this.config = cacheConfig;
    }
}
