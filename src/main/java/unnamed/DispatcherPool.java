package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The threads that work off the main thread runs on. */
public final class DispatcherPool {
    public static final ExecutorService background =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private DispatcherPool() {
    }
}
