package unnamed;

import com.calroro.computerlauncher2.model.FileListEntry;

import java.io.File;

/**
 * Prepares an entry's properties on a worker thread: a folder's size is the total of all files
 * below it. The properties are then shown on the main thread (MultiTaskRunnable2 kind 7 for a
 * plain file, 8 for a document).
 */
public final class EntryOpenTask implements Runnable {
    public final byte kind;
    public final FileListFragment fragment;
    public final FileListEntry entry;
    public final File file;

    public EntryOpenTask(FileListFragment fragment, FileListEntry entry, File file, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.entry = entry;
        this.file = file;
    }

    @Override
    public final void run() {
        if (file != null && file.isDirectory()) {
            entry.setSize(LauncherUtil.getFolderSize(file));
        }
        fragment.runOnUiThreadSafely(new MultiTaskRunnable2(this, kind == 0 ? (byte) 7 : (byte) 8));
    }
}
