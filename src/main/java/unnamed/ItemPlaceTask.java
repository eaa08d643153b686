/*
 * Places a dropped item on a home page and stores it. run works out the grid cell and its pixel
 * bounds, writes them into the item's coordinates for the current orientation and inserts the row.
 * It then posts the outcome back to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Puts an item on a home page where it was dropped: snaps the drop point to the grid, saves the
 * row, then on the main thread adds it to the page, tells the listener, and reports success.
 */
public final class ItemPlaceTask implements Runnable {
    public final int pageNo;
    public final Activity activity;
    public final ViewItem item;
    public final ResultCallback6 callback;
    public final HomeScreenView view;
    public final float x;
    public final float y;
    public final ContentListener listener;

    public ItemPlaceTask(int pageNo, Activity activity, ViewItem item, ResultCallback6 callback, HomeScreenView view, float x, float y, ContentListener listener) {
        this.pageNo = pageNo;
        this.activity = activity;
        this.item = item;
        this.callback = callback;
        this.view = view;
        this.x = x;
        this.y = y;
        this.listener = listener;
    }

    @Override
    public final void run() {
        HomeGrid grid = view.getGrid();
        // A span of zero or less counts as one cell, so findCell always gets an item at least 1x1.
        FolderTarget cell = grid.findCell(x, y, Math.max(1, item.spanX), Math.max(1, item.spanY));
        Rect bounds = new Rect();
        grid.getBounds(cell, bounds);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; only the current orientation's
        // coordinates are set.
        if (activity.getResources().getConfiguration().orientation == 1) {
            item.xP = bounds.left;
            item.yP = bounds.top;
        } else {
            item.xL = bounds.left;
            item.yL = bounds.top;
        }
        item.pageNo = pageNo;
        boolean saved;
        try {
            item.mID = FileExplorerApp.getDatabase().viewItemDao().insertItem(item);
            // The insert's returned id becomes mID; a negative id counts as failure, as a thrown
            // exception does.
            saved = item.mID >= 0L;
        } catch (RuntimeException e) {
            Logger3.d("HomeRepository", e);
            saved = false;
        }
        final boolean success = saved;
        activity.runOnUiThread(() -> {
            // The view and the listener see only a stored item; the callback hears success or
            // failure either way.
            if (success) {
                view.addShortcut(item);
                if (listener != null) {
                    listener.accept(item);
                }
            }
            if (callback != null) {
                callback.onResult(success);
            }
        });
    }
}
