package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

/** Runs work on other threads and waits for its result. */
public final class ContextRunner {
    private ContextRunner() {
    }

    /** The task's result, run on threads; its failure is thrown here. */
    public static Object runOn(ExecutorService threads, Callable<?> task) throws Exception {
        try {
            return threads.submit(task).get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }
}
