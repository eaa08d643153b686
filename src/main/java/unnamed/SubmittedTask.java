package unnamed;

import android.util.Log;

/** Runs a task on the app's worker; a failure is logged so the worker goes on with the next one. */
public final class SubmittedTask implements Runnable {

    public final Runnable task;
    public final byte kind;

    public SubmittedTask(BackgroundTask6 task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.e("HomeRepository", "background task failed", e);
        }
    }
}
