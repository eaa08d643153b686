/*
 * Runs on the thread that AddToFolderCallback starts. It deletes the emptied item's row through
 * DeleteItemRunnable inside db.runInTransaction, then redraws the desktop on the UI thread.
 */
package desktop.CustomViews;

import com.calroro.computerlauncher2.activity.MainActivity;

public class DeleteTask implements Runnable {
    final AddToFolderCallback addCallback;

    public DeleteTask(AddToFolderCallback addCallback) {
        this.addCallback = addCallback;
    }

    @Override
    public void run() {
        addCallback.mergeCallback
                .checkRunnable
                .db
                .runInTransaction(new DeleteItemRunnable(this));

        MainActivity main = (MainActivity) addCallback.mergeCallback
                .checkRunnable
                .task
                .desktop
                .mContext;

        // runInTransaction has returned by this point, so the redraw is queued after the delete.
        main.runOnUiThread(new InvalidateRunnable(this));
    }
}
