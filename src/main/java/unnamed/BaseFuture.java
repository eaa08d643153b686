/*
 * Completes at most once under its own monitor: set, setException and cancel all go through
 * complete, and only the first call changes state and returns true. Listeners added while pending
 * are queued with their executor and dispatched after clearTask, outside the lock. Listeners added
 * later run at once. Blocking get calls wait on the monitor until complete's notifyAll wakes them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is completed once: with a value (set), a failure (setException) or by cancel.
 * Listeners run on their executor once it is done, at once if it already is. clearTask runs
 * after completion and describeTask tells what is pending, for the subclass to fill in.
 */
public abstract class BaseFuture implements ObservableFuture {
    /**
     * A private sentinel for not yet done, so null can still be a real result.
     */
    private static final Object PENDING = new Object();

    private Object value = PENDING;
    private Throwable failure;
    private boolean cancelled;
    private boolean interrupted;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result, null, false, false);
    }

    public boolean setException(Throwable throwable) {
        return complete(null, throwable, false, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true, mayInterruptIfRunning);
    }

    /**
     * The lock covers only the state change and the listener snapshot; clearTask and the executors
     * run after it is released.
     */
    private boolean complete(Object result, Throwable error, boolean cancel, boolean interrupt) {
        ArrayList<Object[]> toRun;
        synchronized (this) {
            if (value != PENDING) {
                return false;
            }
            value = result;
            failure = error;
            cancelled = cancel;
            interrupted = interrupt;
            // Copying and then clearing the list dispatches each queued listener once; later
            // addListener calls see the future as done and run their listener directly.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        clearTask();
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    /** Whether the future was cancelled with interruption. */
    public synchronized boolean wasInterrupted() {
        return cancelled && interrupted;
    }

    /** Runs once the future is done. */
    public void clearTask() {
    }

    /** What the future waits for, or null. */
    public String describeTask() {
        return null;
    }

    @Override
    public void addListener(Runnable listener, Object executor) {
        synchronized (this) {
            // The check and the add share the lock with complete, so a listener is either queued
            // before completion or executed below, never dropped.
            if (value == PENDING) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        ((Executor) executor).execute(listener);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return value != PENDING;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        // The loop re-checks after each wake, so an early wake from wait keeps waiting.
        while (value == PENDING) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // With a 2 s timeout the deadline is 2e9 ns ahead; each wake recomputes the time left, so
        // repeated wakes don't lengthen the total wait.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (value == PENDING) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    /**
     * Cancellation is checked before failure; a cancelled future returns nothing and throws
     * CancellationException.
     */
    private Object outcome() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public String toString() {
        String pending = isDone() ? null : describeTask();
        return super.toString() + "[status=" + (isDone() ? "DONE" : "PENDING") + (pending != null ? ", info=[" + pending + "]" : "") + "]";
    }
}
