/*
 * Wraps one PendingFuture.Delegate and hands every future call to it, so listeners, cancellation
 * and blocking gets all see the state the task sets through setResult.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future of the ads code that its task settles once: setResult gives it its value. */
public class BaseTaskSubclass implements AdsListenableFuture {
    /**
     * Final and made with the instance, so each future has exactly one delegate that setResult and
     * every reader share.
     */
    public final PendingFuture.Delegate delegate = new PendingFuture.Delegate();

    public boolean setResult(Object value) {
        return delegate.set(value);
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
