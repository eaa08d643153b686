/*
 * Holds the single outcome of background work and hands it to listeners. The completion methods
 * set complete, plus a result, an exception or the canceled flag, while holding lock. They then
 * call Listeners.flush after releasing it. Adding a listener stores it with its executor and also
 * flushes, so a listener added after completion runs at once. flush does nothing until the task is
 * complete, and then takes each waiting entry exactly once. onSuccess, addOnFailureListener and
 * continueWith wrap the caller's listener in a ResultHolder2 that checks the outcome first.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The outcome of background work: it completes once, with a result or an exception, or is
 * canceled. Listeners added before completion run when it completes; later ones at once.
 */
public class Task2 {
    /**
     * Guards complete, canceled, result and exception; the completion methods release it before
     * any listener is dispatched.
     */
    public final Object lock = new Object();
    /**
     * Becomes true only once: after that, trySetResult and trySetCanceled return false, while
     * setResult and setException throw.
     */
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;
    public final Listeners listeners = new Listeners();

    /** Work that continues from a completed task; its value completes the next task. */
    public interface Continuation {
        Object then(Task2 task) throws Exception;
    }

    public static Task2 forResult(Object value) {
        Task2 task = new Task2();
        task.setResult(value);
        return task;
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    /**
     * A failed task throws IllegalStateException wrapping its exception; a canceled or pending
     * task returns null, since only trySetResult stores a result.
     */
    public Object getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        // Flushing outside the lock lets listeners call isSuccessful or getResult, which take the
        // lock again.
        listeners.flush(this);
        return true;
    }

    public void setResultIfPending(Object value) {
        trySetResult(value);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        listeners.flush(this);
    }

    /**
     * Cancels only a pending task; the return value tells whether this call was the one that
     * completed it.
     */
    public boolean trySetCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        listeners.flush(this);
        return true;
    }

    /** Runs the listeners again if the task has completed. */
    public void signal() {
        listeners.flush(this);
    }

    public Task2 addListener(Object listener) {
        // Runnable::run runs the listener on whichever thread calls flush: the completing thread,
        // or this caller if the task is already complete.
        return addOnCompleteListener(Runnable::run, listener);
    }

    /** Runs listener on executor with the result once the task has succeeded. */
    public Task2 addListener(Executor executor, Object listener) {
        return onSuccess(executor, listener);
    }

    public Task2 addOnCompleteListener(Executor executor, Object listener) {
        listeners.add(executor, listener);
        // Flushing right after adding is what makes a listener on a completed task run
        // immediately; on a pending task flush returns at once and the entry waits.
        listeners.flush(this);
        return this;
    }

    public Task2 addOnCompleteListener(Activity activity, Object listener) {
        // runOnUiThread runs the listener at once when called on the UI thread, and otherwise
        // posts it there.
        return addOnCompleteListener((Executor) activity::runOnUiThread, listener);
    }

    public Task2 addCompleteListener(Activity activity, Object listener) {
        return addOnCompleteListener(activity, listener);
    }

    /** Runs listener with the task once it has completed successfully. */
    public Task2 onSuccess(Executor executor, Object listener) {
        return addOnCompleteListener(executor, new ResultHolder2() {
            @Override
            public void onComplete(Task2 task) {
                if (task.isSuccessful()) {
                    Listeners.notify(listener, task);
                }
            }
        });
    }

    /** Runs listener with the task once it has completed with an exception. */
    public Task2 addOnFailureListener(Executor executor, Object listener) {
        return addOnCompleteListener(executor, new ResultHolder2() {
            @Override
            public void onComplete(Task2 task) {
                // A canceled task is not successful either, so failure listeners run for it too.
                if (!task.isSuccessful()) {
                    Listeners.notify(listener, task);
                }
            }
        });
    }

    /** A task completed with the continuation's value, or with its exception. */
    public Task2 continueWith(Executor executor, Object continuation) {
        Task2 next = new Task2();
        addOnCompleteListener(executor, new ResultHolder2() {
            @Override
            public void onComplete(Task2 task) {
                // A Continuation decides next's outcome: its return value completes next, and a
                // thrown exception fails it. Any other object just copies this task's outcome,
                // checking the exception first, then canceled, then the result. For example, if
                // this task failed with an IOException, next fails with that same IOException.
                if (continuation instanceof Continuation) {
                    try {
                        next.trySetResult(((Continuation) continuation).then(task));
                    } catch (Exception e) {
                        next.setException(e);
                    }
                } else if (task.exception != null) {
                    next.setException(task.exception);
                } else if (task.canceled) {
                    next.trySetCanceled();
                } else {
                    next.trySetResult(task.result);
                }
            }
        });
        return next;
    }

    public Task2 thenTask(Executor executor, Object continuation) {
        return continueWith(executor, continuation);
    }

    /** The listeners waiting for a task. */
    public static final class Listeners {
        /**
         * Each entry is {executor, listener}; add and flush use this object's monitor, not the
         * task's lock.
         */
        private final ArrayList<Object[]> waiting = new ArrayList<>();

        synchronized void add(Executor executor, Object listener) {
            waiting.add(new Object[]{executor, listener});
        }

        /** Hands a completed task to every waiting listener, once each. */
        public void flush(Task2 task) {
            ArrayList<Object[]> ready;
            synchronized (task.lock) {
                if (!task.complete) {
                    return;
                }
            }
            synchronized (this) {
                // Copying and then clearing under the monitor gives each entry to exactly one
                // flush; the listeners then run outside it, and one added meanwhile is handled by
                // its own add-and-flush.
                ready = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Object[] entry : ready) {
                ((Executor) entry[0]).execute(() -> notify(entry[1], task));
            }
        }

        /**
         * Dispatches by type in this order. A ResultConsumer gets task.result, which is null for
         * failed or canceled tasks, and an object of none of these types is ignored.
         */
        static void notify(Object listener, Task2 task) {
            if (listener instanceof ResultHolder2) {
                ((ResultHolder2) listener).onComplete(task);
            } else if (listener instanceof HostHandler) {
                ((HostHandler) listener).onComplete(task);
            } else if (listener instanceof ResultConsumer) {
                ((ResultConsumer) listener).accept(task.result);
            } else if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }
}
