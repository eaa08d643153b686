package unnamed;

import java.util.concurrent.Executor;

/** Runs an adapter's preparation on an executor. */
public final class AdRunner {
    public void runAsync(Runnable task, Executor executor) {
        executor.execute(task);
    }
}
