package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future settled once: value holds the result, a Failure, or a CancelMarker once it is done.
 * nodeB heads its listeners and nodeE its waiting threads; they are swapped under the future's
 * monitor.
 */
public abstract class AtomicNode implements Future {
    /** The failure a future was completed with. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    private static final Object NULL = new Object();

    public volatile Object value;
    public volatile NodeB nodeB;
    public volatile NodeE nodeE;

    /** Runs once the future is done, whichever way. */
    public void afterDone() {
    }

    /** Whether a failure of this kind is one this future handles itself. */
    public boolean accepts(Throwable throwable) {
        return false;
    }

    private boolean settle(Object outcome) {
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = outcome;
            nodeB = null;
            nodeE = null;
            notifyAll();
        }
        afterDone();
        return true;
    }

    public boolean complete(Object result) {
        return settle(result == null ? NULL : result);
    }

    public boolean fail(Exception exception) {
        return settle(new Failure(exception));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return settle(new CancelMarker(mayInterruptIfRunning, null));
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelMarker;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    private Object report(Object outcome) throws ExecutionException {
        if (outcome instanceof CancelMarker) {
            throw new CancellationException("Task was cancelled.");
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).exception);
        }
        return outcome == NULL ? null : outcome;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return report(value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return report(value);
    }
}
