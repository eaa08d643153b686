/*
 * Deletes the database row of the item at firstIndex of the merge task's mViews. DeleteTask runs
 * it inside db.runInTransaction, so the delete happens in a single transaction.
 */
package desktop.CustomViews;

import unnamed.ViewItemDao;

public class DeleteItemRunnable implements Runnable {
    final DeleteTask deleteTask;

    public DeleteItemRunnable(DeleteTask deleteTask) {
        this.deleteTask = deleteTask;
    }

    @Override
    public void run() {
        ViewItemDao xg = deleteTask.addCallback
                .mergeCallback
                .checkRunnable
                .db
                .viewItemDao();

        ShortcutMergeTask task = deleteTask.addCallback
                .mergeCallback
                .checkRunnable
                .task;

        xg.deleteItem(task.desktop.mViews.get(task.firstIndex));
    }
}
