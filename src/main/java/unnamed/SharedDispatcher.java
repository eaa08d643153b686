package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on at most parallelism threads at once; the rest wait their turn in order. */
public final class SharedDispatcher implements Executor {
    public final int parallelism;
    private final ExecutorService threads;

    public SharedDispatcher(int parallelism) {
        this.parallelism = parallelism;
        this.threads = Executors.newFixedThreadPool(parallelism);
    }

    @Override
    public void execute(Runnable task) {
        threads.execute(task);
    }
}
