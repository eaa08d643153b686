/*
 * Persists a drag of a home item onto another page, then mirrors the new pages in memory. run
 * stores the dragged item's page and position through ActivityResolver and moves any displaced
 * item into the old spot. It then updates the parent folder and the folder's contents with raw SQL
 * on the app database.
 */
package unnamed;

import android.graphics.Rect;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Saves a drag between pages: the item goes to targetPage at targetBounds; an item that stood
 * there (targetId) takes the dragged item's old place; a moved folder takes its contents along.
 * The two home items get their new pages on the main thread.
 */
public final class ItemMoveTask implements Runnable {
    public final String movedFolderId;
    public final MainActivity activity;
    public final HomeItem item;
    public final long itemId;
    public final int targetPage;
    public final int page;
    public final Rect bounds;
    public final boolean portrait;
    /**
     * A negative targetId means no item stood at the drop place.
     */
    public final long targetId;
    public final Rect targetBounds;
    public final String desktop;
    public final HomeItem displacedItem;

    public ItemMoveTask(String movedFolderId, MainActivity activity, HomeItem item, long itemId, int targetPage, int page, Rect bounds, boolean portrait, long targetId, Rect targetBounds, String desktop, HomeItem displacedItem) {
        this.movedFolderId = movedFolderId;
        this.activity = activity;
        this.item = item;
        this.itemId = itemId;
        this.targetPage = targetPage;
        this.page = page;
        this.bounds = bounds;
        this.portrait = portrait;
        this.targetId = targetId;
        this.targetBounds = targetBounds;
        this.desktop = desktop;
        this.displacedItem = displacedItem;
    }

    @Override
    public final void run() {
        // Only the left and top of each rectangle are stored; portrait is passed through to
        // updateItemPage.
        ActivityResolver.updateItemPage(itemId, targetPage, targetBounds.left, targetBounds.top, portrait);
        if (targetId >= 0L) {
            ActivityResolver.updateItemPage(targetId, page, bounds.left, bounds.top, portrait);
        }
        try {
            android.database.sqlite.SQLiteDatabase db = ((com.calroro.computerlauncher2.DB.AppDatabase_Impl)
                    com.calroro.computerlauncher2.FileExplorerApp.getDatabase()).getWritableDatabase();
            // The dragged item's parentFolder is set to desktop whether or not it changed.
            db.execSQL("UPDATE ViewItemTable SET parentFolder = ? WHERE id = ?", new Object[] {desktop, itemId});
            if (movedFolderId != null) {
                // Only items of the moved folder that sat on the old page go to the new page.
                db.execSQL("UPDATE ViewItemTable SET pageNo = ? WHERE parentFolder = ? AND pageNo = ?",
                        new Object[] {targetPage, movedFolderId, page});
            }
        } catch (RuntimeException e) {
            // A failing SQL update is logged and swallowed; the in-memory pages below are updated
            // either way.
            Logger3.d("HomeRepository", e);
        }
        activity.runOnUiThread(() -> {
            item.page = targetPage;
            if (displacedItem != null) {
                displacedItem.page = page;
            }
        });
    }
}
