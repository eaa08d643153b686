package unnamed;

/** A readable entry of a DiskCache: its key and the files that hold its values. */
public final class DiskEntry {

    public final Object cache;
    public final Object key;
    public final Object cleanFiles;

    public DiskEntry(DiskCache cache, String key, java.io.File[] cleanFiles) {
        this.cache = cache;
        this.key = key;
        this.cleanFiles = cleanFiles;
    }
}
