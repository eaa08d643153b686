package unnamed;

import android.app.Activity;

import desktop.Entity.ViewItem;

/**
 * Removal of one desktop item: the list adapter that shows it and the item itself. MultiTaskRunnable2
 * removes it from the database off the main thread and then refreshes the adapter.
 */
public final class ItemRemoveDialog {
    public final Activity activity;
    public final RecyclerAdapter adapter;
    public final ViewItem item;

    public ItemRemoveDialog(Activity activity, RecyclerAdapter adapter, ViewItem item) {
        this.activity = activity;
        this.adapter = adapter;
        this.item = item;
    }
}
