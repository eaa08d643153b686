package unnamed;

import java.io.File;

/** One key of a FileCache: its clean and dirty files, and the editor writing it, if any. */
public final class FileCacheEntry {

    public final FileCache cache;
    public final String key;
    public boolean readable;
    public Object currentEditor;

    public FileCacheEntry(FileCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    public File cleanFile(int index) {
        return new File(this.cache.directory, this.key + "." + index);
    }

    public File dirtyFile(int index) {
        return new File(this.cache.directory, this.key + "." + index + ".tmp");
    }
}
