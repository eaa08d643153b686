package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.Executor;

/**
 * Runs tasks one after another on its own background thread, made when the first task comes. A
 * thread factory from the supplier makes that thread; without one a plain daemon thread is used.
 */
public final class TaskExecutor implements Executor {
    public final ValueSupplier2 threadFactorySupplier;
    public final byte kind;
    private ExecutorService service;

    public TaskExecutor(ValueSupplier2 threadFactorySupplier, byte kind) {
        this.threadFactorySupplier = threadFactorySupplier;
        this.kind = kind;
    }

    @Override
    public synchronized void execute(Runnable task) {
        if (service == null) {
            Object factory = threadFactorySupplier == null ? null : threadFactorySupplier.get();
            service = Executors.newSingleThreadExecutor(factory instanceof ThreadFactory ? (ThreadFactory) factory : runnable -> {
                Thread thread = new Thread(runnable, "task-executor");
                thread.setDaemon(true);
                return thread;
            });
        }
        service.execute(task);
    }
}
