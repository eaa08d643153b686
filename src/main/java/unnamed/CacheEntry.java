package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An entry of a cache. As a disk cache entry it has the editor writing it, its dirty files, and
 * whether it is readable or a zombie (removed while being edited). Cached config and work lookups
 * keep their value and expiry here.
 */
public final class CacheEntry {

    public Object currentEditor;
    public final List dirtyFiles = new ArrayList();
    public boolean readable;
    public boolean zombie;
    public ConfigEntry entry;
    public Date expiry;
    public WorkInfoItem workInfo;
    /** An ad load's entry: its cache key (null when none was asked for) and its result. */
    public Object key;
    public Object value;

    public CacheEntry() {
    }

    public CacheEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
