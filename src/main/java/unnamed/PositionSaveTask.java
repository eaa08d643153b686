/*
 * Writes the coordinates of a page's items for one orientation into ViewItemTable, one UPDATE per
 * item matched by id, inside one transaction, so the rows are written all together or not at all.
 * An id with no row updates nothing and raises no error.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * Saves the positions of a page's items in one transaction: the portrait fields (xP, yP) or the
 * landscape ones (xL, yL), with the page number.
 */
public final class PositionSaveTask implements Runnable {
    public final int page;
    public final ArrayList viewItems;
    public final boolean portrait;

    public PositionSaveTask(int page, ArrayList viewItems, boolean portrait) {
        this.page = page;
        this.viewItems = viewItems;
        this.portrait = portrait;
    }

    @Override
    public final void run() {
        SQLiteDatabase db = ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase();
        // The orientation chooses the columns here, and the value array below must follow the same
        // choice.
        String sql = portrait
                ? "UPDATE ViewItemTable SET xP = ?, yP = ?, pageNo = ? WHERE id = ?"
                : "UPDATE ViewItemTable SET xL = ?, yL = ?, pageNo = ? WHERE id = ?";
        db.beginTransaction();
        try {
            for (int i = 0; i < viewItems.size(); i++) {
                ViewItem item = (ViewItem) viewItems.get(i);
                db.execSQL(sql, new Object[] {
                        portrait ? item.xP : item.xL, portrait ? item.yP : item.yL, page, item.mID});
            }
            // Reached only after every row is written; a RuntimeException skips it, so
            // endTransaction rolls back all rows and the error is logged, not thrown.
            db.setTransactionSuccessful();
        } catch (RuntimeException e) {
            Logger3.d("HomeRepository", e);
        } finally {
            // Ends the transaction on every path, thrown errors included.
            db.endTransaction();
        }
    }
}
