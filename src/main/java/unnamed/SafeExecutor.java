/*
 * Wraps another executor service so that work runs on that delegate while every task future is a
 * CallableFutureTask. AbstractExecutorService's submit builds the task through newTaskFor and
 * hands it to execute, which passes it to the delegate. Shutdown and termination calls go straight
 * to the delegate.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

/**
 * An executor service that runs its work on delegate and hands out futures that take
 * listeners: each submitted task is a CallableFutureTask.
 */
public class SafeExecutor extends AbstractExecutorService {
    public final ExecutorService delegate;

    public SafeExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return (RunnableFuture<T>) new CallableFutureTask(callable);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // The runnable becomes a callable that returns value, so both kinds of task end up as
        // CallableFutureTask.
        return newTaskFor(Executors.callable(runnable, value));
    }

    @Override
    public ObservableFuture submit(Callable callable) {
        // super.submit returns the task that newTaskFor made, a CallableFutureTask, which is cast
        // here to ObservableFuture.
        return (ObservableFuture) super.submit(callable);
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }
}
