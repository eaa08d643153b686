/*
 * The same Runnable runs twice: first on a worker thread, where found is still null, it queries
 * the MediaStore and keeps the accepted paths, then posts itself to the UI thread, where the
 * second run copies them into the fragment. The generation captured at creation is compared with
 * the fragment's current one under loadLock, so the results of an older load are dropped once a
 * newer load has started.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.calroro.computerlauncher2.model.FileListEntry;

import java.util.ArrayList;

/**
 * Lists a category's files from the MediaStore on a worker thread and shows them on the main
 * thread, unless another load has started since (generation).
 */
public final class CategoryLoadTask implements Runnable {
    public final FileListFragment fragment;
    public final FileCategory category;
    public final Context context;
    public final boolean showHidden;
    public final long generation;
    public ArrayList<FileListEntry> found;

    public CategoryLoadTask(FileListFragment fragment, FileCategory category, Context context, boolean showHidden,
                            long generation) {
        this.fragment = fragment;
        this.category = category;
        this.context = context;
        this.showHidden = showHidden;
        this.generation = generation;
    }

    @Override
    public final void run() {
        if (found == null) {
            ArrayList<FileListEntry> entries = new ArrayList<>();
            // An inaccessible category skips the query and yields an empty list, so the UI still
            // moves on to its empty state.
            if (category.isAccessible(context)) {
                try (Cursor cursor = category.query(context, new String[]{"_data"})) {
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (FileCategory.accepts(path, showHidden)) {
                            entries.add(new FileListEntry(path));
                        }
                    }
                } catch (RuntimeException e) {
                    // A failing query is logged, and any paths read before the failure are still
                    // shown.
                    Logger3.d("MediaCategory", e);
                }
            }
            found = entries;
            fragment.runOnUiThreadSafely(this);
            return;
        }
        synchronized (fragment.loadLock) {
            if (generation != fragment.loadGeneration) {
                return;
            }
        }
        // The fragment's list is replaced in place and sorted before the adapter gets it.
        fragment.entries.clear();
        fragment.entries.addAll(found);
        fragment.sortEntries(fragment.entries);
        fragment.adapter.setEntries(fragment.entries);
        fragment.showLoading(false);
        fragment.updateEmptyState(fragment.entries.isEmpty());
        fragment.updateCommandBar();
    }
}
