package unnamed;

import com.calroro.computerlauncher2.model.FileListEntry;

import java.util.ArrayList;

/**
 * Turns the next page of the held document children into entries on a worker thread and appends
 * them on the main thread. loadingMore is cleared either way, so the next page can be asked for.
 */
public final class LoadMoreTask implements Runnable {
    public final byte kind;
    public final FileListFragment fragment;
    public final long generation;
    public ArrayList<FileListEntry> page;

    public LoadMoreTask(FileListFragment fragment, long generation, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.generation = generation;
    }

    @Override
    public final void run() {
        if (page == null) {
            DocumentSession[] children;
            int from;
            synchronized (fragment.loadLock) {
                children = fragment.documentChildren;
                from = fragment.loadedCount;
            }
            ArrayList<FileListEntry> next = new ArrayList<>();
            if (children != null) {
                for (int i = from; i < Math.min(from + DocumentLoadTask.PAGE_SIZE, children.length); i++) {
                    next.add(new FileListEntry(children[i]));
                }
            }
            page = next;
            fragment.runOnUiThreadSafely(this);
            return;
        }
        synchronized (fragment.loadLock) {
            fragment.loadingMore = false;
            if (generation != fragment.loadGeneration || !fragment.documentMode || page.isEmpty()) {
                return;
            }
            fragment.loadedCount += page.size();
        }
        fragment.entries.addAll(page);
        fragment.adapter.setEntries(fragment.entries);
        fragment.updateCommandBar();
    }
}
