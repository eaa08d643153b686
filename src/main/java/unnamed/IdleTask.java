package unnamed;

import android.os.MessageQueue;

import com.calroro.computerlauncher2.FileExplorerApp;

import java.util.ArrayList;

/** Once the main thread is idle, runs the ad work that waited for the ads SDK; then it is removed. */
public final class IdleTask implements MessageQueue.IdleHandler {
    @Override
    public boolean queueIdle() {
        ArrayList<Runnable> tasks;
        synchronized (FileExplorerApp.pendingAdTasks) {
            tasks = new ArrayList<>(FileExplorerApp.pendingAdTasks);
            FileExplorerApp.pendingAdTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        return false;
    }
}
