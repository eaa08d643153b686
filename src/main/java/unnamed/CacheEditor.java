package unnamed;

import java.io.File;

/** An open edit of one DiskCache entry: the value is written to file() and then committed or aborted. */
public final class CacheEditor {

    public final Object cache;
    public final String key;
    public boolean committed;

    public CacheEditor(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    /** The temporary file the new value is written to. */
    public File file() {
        return new File(((DiskCache) this.cache).directory, this.key + ".0.tmp");
    }

    /** Drops the edit; the entry keeps its old value, if any. */
    public void abort() {
        ((DiskCache) this.cache).completeEdit(this, false);
    }
}
