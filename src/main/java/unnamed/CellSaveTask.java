/*
 * Writes a resized desktop item's cell span straight into its database row with a bound UPDATE; if
 * no row has that id nothing changes, and a database error is logged and the new span is not
 * saved.
 */
package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;

/** Saves a desktop item's new span (in cells) to its ViewItemTable row. */
public final class CellSaveTask implements Runnable {
    public final int spanX;
    public final int spanY;
    public final long itemId;

    public CellSaveTask(int spanX, int spanY, long itemId) {
        this.spanX = spanX;
        this.spanY = spanY;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        try {
            ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase().execSQL(
                    "UPDATE ViewItemTable SET spanX = ?, spanY = ? WHERE id = ?",
                    new Object[] {spanX, spanY, itemId});
        } catch (RuntimeException e) {
            Logger3.d("HomeRepository", e);
        }
    }
}
