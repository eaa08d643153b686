/*
 * Represents a future whose outcome is fixed when it is built. get either returns value or throws
 * the failure, and the timed get simply delegates because nothing can block. Cancelling never
 * succeeds, since there is nothing left to stop, and a listener's runnable goes straight to its
 * executor.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future that is already done: with a failure, or with a value when the failure is null.
 * Listeners run at once.
 */
public class FailedFuture implements ListenableFuture {

    public final Object value;
    public final Throwable failure;

    public FailedFuture(Object value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    public Throwable getFailure() {
        return failure;
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        // No listener list is kept; each call hands its runnable to the executor at once.
        executor.execute(runnable);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        if (failure != null) {
            // The failure becomes the exception's cause, so callers reach it through getCause.
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
