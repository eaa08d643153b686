package unnamed;

import java.util.concurrent.Executor;

/**
 * Tasks that complete together: n(tasks) completes once each of them has run, and h or g runs a
 * continuation on an executor after them. Each task completes once; running it again does nothing.
 */
public final class Tasks implements Task {
    private final Task[] tasks;
    private final Object continuation;
    private boolean complete;

    private Tasks(Task[] tasks, Object continuation) {
        this.tasks = tasks;
        this.continuation = continuation;
    }

    public static Tasks n(Task[] tasks) {
        return new Tasks(tasks, null);
    }

    @Override
    public synchronized void run() {
        if (complete) {
            return;
        }
        for (Task task : tasks) {
            if (task != null) {
                task.run();
            }
        }
        if (continuation instanceof Runnable) {
            ((Runnable) continuation).run();
        } else if (continuation instanceof Task) {
            ((Task) continuation).run();
        }
        complete = true;
    }

    /** Runs these tasks, then the continuation, on the executor; the result completes after both. */
    public Tasks h(Executor executor, Object continuation) {
        Tasks next = new Tasks(new Task[]{this}, continuation);
        executor.execute(next::run);
        return next;
    }

    public Tasks g(Executor executor, Object continuation) {
        return h(executor, continuation);
    }
}
