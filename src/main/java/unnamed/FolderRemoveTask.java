/*
 * A Runnable with two jobs chosen by kind. Kind 1 publishes a directory listing into a
 * FileListFragment, but only if its request id still equals the fragment's loadGeneration. It then
 * refreshes the adapter, the loading indicator, the empty state and the command bar. Any other
 * kind deletes one folder row and moves that folder's children to the desktop, both in one
 * transaction, and then posts afterRemoved to the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.model.FileListing;

import java.io.File;

/**
 * Kind 0 deletes a desktop folder's row and puts what it held back on the desktop, then runs
 * afterRemoved on the main thread. Kind 1 shows a finished directory listing in the file list,
 * unless a newer load has started.
 */
public final class FolderRemoveTask implements Runnable {
    public final byte kind;
    public final long itemId;
    public final String folderId;
    public final Runnable afterRemoved;
    public final Activity activity;
    public final FileListFragment fragment;
    public final File directory;
    public final FileListing listing;

    /**
     * This is the folder-removal form: kind is always 0, and the listing fields stay null.
     */
    public FolderRemoveTask(long itemId, String folderId, Runnable afterRemoved, Activity activity) {
        this.kind = (byte) 0;
        this.itemId = itemId;
        this.folderId = folderId;
        this.afterRemoved = afterRemoved;
        this.activity = activity;
        this.fragment = null;
        this.directory = null;
        this.listing = null;
    }

    /**
     * This is the listing form: requestId is kept in itemId and compared against the fragment's
     * loadGeneration in run.
     */
    public FolderRemoveTask(FileListFragment fragment, long requestId, File directory, FileListing listing, byte kind) {
        this.kind = kind;
        this.itemId = requestId;
        this.folderId = null;
        this.afterRemoved = null;
        this.activity = null;
        this.fragment = fragment;
        this.directory = directory;
        this.listing = listing;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // Only the generation check is held under loadLock; once a newer load has changed
            // loadGeneration, this result is stale and is dropped.
            synchronized (fragment.loadLock) {
                if (itemId != fragment.loadGeneration) {
                    return;
                }
            }
            fragment.currentDir = directory;
            fragment.entries.clear();
            // A null listing leaves entries empty, so updateEmptyState receives true.
            if (listing != null) {
                fragment.entries.addAll(listing.getChildren());
            }
            fragment.adapter.setEntries(fragment.entries);
            fragment.showLoading(false);
            fragment.updateEmptyState(fragment.entries.isEmpty());
            fragment.updateCommandBar();
            return;
        }
        try {
            SQLiteDatabase db = ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase();
            // Both statements share one transaction: if setTransactionSuccessful is not reached,
            // endTransaction rolls back, and the folder row is never deleted while its children
            // still point at it.
            db.beginTransaction();
            try {
                db.execSQL("DELETE FROM ViewItemTable WHERE id = ?", new Object[] {itemId});
                // The children get parentFolder 'Desktop' and -1 in each of the four position
                // fields.
                db.execSQL("UPDATE ViewItemTable SET parentFolder = 'Desktop', xP = -1, yP = -1, xL = -1, yL = -1"
                        + " WHERE parentFolder = ?", new Object[] {folderId});
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (RuntimeException e) {
            // A runtime failure is logged and swallowed, so afterRemoved is still posted even when
            // nothing changed.
            Logger3.d("HomeRepository", e);
        }
        if (afterRemoved != null) {
            activity.runOnUiThread(afterRemoved);
        }
    }
}
