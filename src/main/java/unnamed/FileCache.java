package unnamed;

import java.io.File;

/** A disk cache of files in one directory; hasValues tells whether an entry holds a value file. */
public final class FileCache {

    public final File directory;
    public final boolean hasValues;

    public FileCache(File directory, boolean hasValues) {
        this.directory = directory;
        this.hasValues = hasValues;
    }

    /** Ends an edit: on success its dirty file becomes the clean one, otherwise it is deleted. */
    public synchronized void completeEdit(Holder editor, boolean success) {
        FileCacheEntry entry = (FileCacheEntry) editor.source;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        File dirty = entry.dirtyFile(0);
        if (success && dirty.exists()) {
            File clean = entry.cleanFile(0);
            clean.delete();
            dirty.renameTo(clean);
            entry.readable = true;
        } else {
            dirty.delete();
        }
        entry.currentEditor = null;
    }
}
