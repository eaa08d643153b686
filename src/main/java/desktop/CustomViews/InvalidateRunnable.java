/*
 * Redraws the merge task's desktop on the UI thread; DeleteTask posts it after the emptied item's
 * row has been deleted.
 */
package desktop.CustomViews;

public class InvalidateRunnable implements Runnable {
    final DeleteTask deleteTask;

    public InvalidateRunnable(DeleteTask deleteTask) {
        this.deleteTask = deleteTask;
    }

    @Override
    public void run() {
        deleteTask.addCallback
                .mergeCallback
                .checkRunnable
                .task
                .desktop
                .invalidate();
    }
}
