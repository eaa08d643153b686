package unnamed;

import com.calroro.computerlauncher2.model.FileListEntry;

import java.util.ArrayList;

/**
 * Lists a document folder's children on a worker thread and shows the first page of them on the
 * main thread. The children are kept on the fragment, so LoadMoreTask can page through the rest.
 * A newer load (generation) or the end of document mode drops the result.
 */
public final class DocumentLoadTask implements Runnable {
    public static final int PAGE_SIZE = 100;

    public final byte kind;
    public final FileListFragment fragment;
    public final DocumentSession document;
    public final long generation;
    public ArrayList<FileListEntry> page;

    public DocumentLoadTask(FileListFragment fragment, DocumentSession document, long generation, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.document = document;
        this.generation = generation;
    }

    @Override
    public final void run() {
        if (page == null) {
            DocumentSession[] children = document.listFiles();
            ArrayList<FileListEntry> first = new ArrayList<>();
            for (int i = 0; i < Math.min(PAGE_SIZE, children.length); i++) {
                first.add(new FileListEntry(children[i]));
            }
            synchronized (fragment.loadLock) {
                if (generation != fragment.loadGeneration || !fragment.documentMode) {
                    return;
                }
                fragment.documentChildren = children;
                fragment.loadedCount = first.size();
            }
            page = first;
            fragment.runOnUiThreadSafely(this);
            return;
        }
        synchronized (fragment.loadLock) {
            if (generation != fragment.loadGeneration) {
                return;
            }
        }
        fragment.entries.clear();
        fragment.entries.addAll(page);
        fragment.adapter.setEntries(fragment.entries);
        fragment.showLoading(false);
        fragment.updateEmptyState(fragment.entries.isEmpty());
        fragment.updateCommandBar();
    }
}
