package unnamed;

import android.app.Activity;

import desktop.Entity.ViewItem;

/**
 * Removal of one desktop folder: the list adapter that shows it and the item itself. MultiTaskRunnable2
 * removes it from the database off the main thread and then refreshes the adapter.
 */
public final class FolderRemoveDialog {
    public final Activity activity;
    public final RecyclerAdapter adapter;
    public final ViewItem item;

    public FolderRemoveDialog(Activity activity, RecyclerAdapter adapter, ViewItem item) {
        this.activity = activity;
        this.adapter = adapter;
        this.item = item;
    }
}
