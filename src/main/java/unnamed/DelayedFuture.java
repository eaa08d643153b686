package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A task run later on an executor, as a future: it is done once the task has run, and then runs
 * its listeners, each on its executor.
 */
public final class DelayedFuture extends FutureTask implements AsyncResult {
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    public DelayedFuture(Runnable task) {
        super(task, null);
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        synchronized (listeners) {
            if (!isDone()) {
                listeners.add(new Object[]{runnable, executor});
                return;
            }
        }
        executor.execute(runnable);
    }

    @Override
    protected void done() {
        ArrayList<Object[]> toRun;
        synchronized (listeners) {
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
    }
}
