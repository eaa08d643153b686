/*
 * Holds one outcome in Delegate: a value, a failure or a cancellation, whichever arrives first.
 * Each PendingFuture call passes straight through to delegate. get blocks on the delegate's
 * monitor until settle marks it done and calls notifyAll. Listeners added before that point wait
 * in a list and are dispatched to their executors once it settles.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future handed out for work that its completer finishes later. The value, failure or
 * cancellation is kept in delegate, which runs the listeners once it is settled.
 */
public class PendingFuture implements ListenableFuture {

    /** A future that is settled once, by set, setException or cancel. */
    public static final class Delegate implements ListenableFuture {
        /**
         * Each entry is {runnable, executor}; entries are added only while the future is not done.
         */
        private final java.util.ArrayList<Object[]> listeners = new java.util.ArrayList<>();
        private boolean done;
        private boolean cancelled;
        private Object value;
        private Throwable failure;

        public boolean set(Object result) {
            return settle(result, null, false);
        }

        public boolean setException(Throwable throwable) {
            return settle(null, throwable, false);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // mayInterruptIfRunning has no effect; cancelling only settles the outcome.
            return settle(null, null, true);
        }

        /**
         * The first call wins; any later set, setException or cancel changes nothing and returns
         * false.
         */
        private boolean settle(Object result, Throwable throwable, boolean cancel) {
            java.util.ArrayList<Object[]> toRun;
            synchronized (this) {
                if (done) {
                    return false;
                }
                done = true;
                value = result;
                failure = throwable;
                cancelled = cancel;
                // Wakes every thread blocked in either get.
                notifyAll();
                // Copied and cleared under the lock but executed after leaving it, so no listener
                // code runs while the monitor is held.
                toRun = new java.util.ArrayList<>(listeners);
                listeners.clear();
            }
            for (Object[] listener : toRun) {
                ((Executor) listener[1]).execute((Runnable) listener[0]);
            }
            return true;
        }

        @Override
        public void addListener(Runnable runnable, Executor executor) {
            synchronized (this) {
                // The done check and the queueing share the lock, so a listener is either copied
                // by settle or run here, never both or neither.
                if (!done) {
                    listeners.add(new Object[]{runnable, executor});
                    return;
                }
            }
            executor.execute(runnable);
        }

        @Override
        public synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public synchronized boolean isDone() {
            return done;
        }

        @Override
        public synchronized Object get() throws InterruptedException, ExecutionException {
            // Loops so that a wakeup without completion waits again.
            while (!done) {
                wait();
            }
            return result();
        }

        @Override
        public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            // A fixed deadline, so time already spent waiting counts against the timeout.
            long end = System.nanoTime() + unit.toNanos(timeout);
            while (!done) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                // timedWait releases the monitor while waiting, which lets settle get in.
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
            return result();
        }

        private Object result() throws ExecutionException {
            // Cancellation is checked first, then a failure is wrapped in ExecutionException;
            // otherwise the value is returned, null included.
            if (cancelled) {
                throw new CancellationException("Task was cancelled.");
            }
            if (failure != null) {
                throw new ExecutionException(failure);
            }
            return value;
        }
    }

    public final Object completer;
    public final Delegate delegate = new Delegate();

    public PendingFuture(FutureCompleter completer) {
        this.completer = completer;
    }

    public PendingFuture(CallbackHolder completer) {
        this.completer = completer;
    }

    public boolean set(Object value) {
        return delegate.set(value);
    }

    public boolean setException(Throwable throwable) {
        return delegate.setException(throwable);
    }

    /**
     * Same effect as setException.
     */
    public boolean fail(Throwable throwable) {
        return delegate.setException(throwable);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        delegate.addListener(runnable, executor);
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
