package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

/**
 * A cache of values kept as files in one directory, one file per key ("key.0"). A value is
 * written to a temporary file by an editor and becomes readable when the edit is committed; at
 * most one edit per key is open at a time.
 */
public final class DiskCache {

    public final File directory;
    /** The file access of the entries' dirty files, for editors that write through sinks. */
    public FileSystemAccess fileSystem;
    /** Whether an editor whose owner goes away aborts its edit instead of leaving a zombie entry. */
    public boolean completeOnDetach;
    private final HashSet<String> editing = new HashSet<>();

    public DiskCache(File directory) {
        this.directory = directory;
    }

    public static DiskCache open(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create cache directory " + directory);
        }
        return new DiskCache(directory);
    }

    /** The entry for the key when a committed value exists, else null. */
    public synchronized DiskEntry get(String key) {
        File file = new File(this.directory, key + ".0");
        return file.isFile() ? new DiskEntry(this, key, new File[]{file}) : null;
    }

    /** A new edit of the key, or null while another edit of it is open. */
    public synchronized CacheEditor edit(String key) {
        if (!this.editing.add(key)) {
            return null;
        }
        return new CacheEditor(this, key);
    }

    /** Ends the edit: on success its file replaces the entry's value, otherwise it is deleted. */
    public synchronized void completeEdit(CacheEditor editor, boolean success) {
        File temp = editor.file();
        if (success && temp.isFile()) {
            File clean = new File(this.directory, editor.key + ".0");
            clean.delete();
            temp.renameTo(clean);
        } else {
            temp.delete();
        }
        this.editing.remove(editor.key);
    }

    /** Ends an edit made through an entry editor: the entry no longer has a current editor. */
    public synchronized void completeEdit(Holder editor, boolean success) {
        CacheEntry entry = (CacheEntry) editor.source;
        if (entry.currentEditor == editor) {
            entry.currentEditor = null;
        }
    }
}
