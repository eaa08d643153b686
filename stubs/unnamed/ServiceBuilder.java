package unnamed;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in: the event reporting SDK's service, as its injected components build it: its executors,
 * its sources of factories (as map sources), its files directory and its task source. No service
 * is run; it only keeps them.
 */
public final class ServiceBuilder {
    public final ExecutorSource backgroundExecutor;
    public final ExecutorSource blockingExecutor;
    public final ValueSource factories;
    public final ExecutorSource lightweightExecutor;
    public final ExecutorSource uiExecutor;
    public final ValueSource handlers;
    public final File filesDir;
    public final ExecutorService executorService;
    public final TaskSource tasks;

    public ServiceBuilder(ExecutorSource backgroundExecutor, ExecutorSource blockingExecutor, ValueSource factories,
            ExecutorSource lightweightExecutor, ExecutorSource uiExecutor, ValueSource handlers, File filesDir,
            ExecutorService executorService, TaskSource tasks) {
        this.backgroundExecutor = backgroundExecutor;
        this.blockingExecutor = blockingExecutor;
        this.factories = factories;
        this.lightweightExecutor = lightweightExecutor;
        this.uiExecutor = uiExecutor;
        this.handlers = handlers;
        this.filesDir = filesDir;
        this.executorService = executorService;
        this.tasks = tasks;
    }
}
