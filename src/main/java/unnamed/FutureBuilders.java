package unnamed;

import java.util.concurrent.Callable;

/** Starts blocks as futures. */
public final class FutureBuilders {
    private FutureBuilders() {
    }

    /** Runs block on its own thread; the future gets its result or its failure. context names where it runs. */
    public static WorkFuture launchFuture(Object context, Callable block) {
        PendingFuture.Delegate task = new PendingFuture.Delegate();
        new Thread(() -> {
            try {
                task.set(block.call());
            } catch (Throwable t) {
                task.setException(t);
            }
        }, "WorkRunner").start();
        return new WorkFuture(task);
    }
}
