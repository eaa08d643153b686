package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Runs on the UI thread once a background desktop task is done: after an item was stored, the
 * launcher reloads its desktop items so the new one shows.
 */
public class ItemRunnable implements Runnable {
    public final BackgroundTask5 task;
    public final byte kind;

    public ItemRunnable(BackgroundTask5 task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (task.owner instanceof MainActivity) {
            ((MainActivity) task.owner).reloadItems();
        }
    }
}
