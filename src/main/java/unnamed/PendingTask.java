/*
 * Holds one outcome that finish writes once under the task's lock, plus runnables queued until
 * then. Each continuation method creates a new task, registers a callback through whenComplete,
 * and settles that new task from this one's result, its exception or the continuation's own
 * outcome, so chains are built by linking tasks. Callbacks run on the thread that completes the
 * task, or on the registering thread if the task is already complete, unless an Executor is
 * passed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result or an exception. Continuations run on their executor
 * when it completes (at once if it already has): continueWith maps the whole task, onSuccessTask
 * chains another task onto a success, addOnCompleteListener is told of completion. Made from an
 * ad request it is the message that queues the request.
 */
public class PendingTask {
    /** Maps a completed task to a result. */
    public interface Continuation {
        Object recover(PendingTask task) throws Exception;
    }

    /** Gives the next task for a successful result. */
    public interface SuccessContinuation {
        PendingTask then(Object result) throws Exception;
    }

    /** Told when a task completes. */
    public interface CompleteListener {
        void onComplete(PendingTask task);
    }

    public final byte kind;
    public final Object source;
    private boolean complete;
    private Object result;
    private Exception exception;
    /**
     * Callbacks waiting for completion; cleared once finish takes them.
     */
    private final ArrayList<Runnable> pending = new ArrayList<>();

    public PendingTask() {
        this(null, (byte) 0);
    }

    public PendingTask(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Already complete, so any continuation attached to it runs at once.
     */
    public static PendingTask completed(Object result) {
        PendingTask task = new PendingTask();
        task.setResult(result);
        return task;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    private void finish(Object value, Exception error) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            // A second completion is ignored silently, so the first result or exception stays.
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        // Run after leaving the lock, so callbacks do not hold this task's monitor.
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    private void whenComplete(Object executor, Runnable action) {
        Runnable run = () -> {
            // Anything that is not an Executor, null or an activity included, runs the action on
            // the current thread.
            if (executor instanceof Executor) {
                ((Executor) executor).execute(action);
            } else {
                action.run();
            }
        };
        synchronized (this) {
            if (!complete) {
                pending.add(run);
                return;
            }
        }
        run.run();
    }

    public PendingTask continueWith(Object executor, Object continuation) {
        PendingTask next = new PendingTask();
        whenComplete(executor, () -> {
            try {
                // Without a Continuation, next takes this task's result; an exception from recover
                // fails next instead.
                next.setResult(continuation instanceof Continuation ? ((Continuation) continuation).recover(this) : getResult());
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    public PendingTask onSuccessTask(Object executor, Object continuation) {
        PendingTask next = new PendingTask();
        whenComplete(executor, () -> {
            // A failure skips the continuation and passes the same exception on.
            if (getException() != null) {
                next.setException(getException());
                return;
            }
            try {
                PendingTask chained = continuation instanceof SuccessContinuation
                        ? ((SuccessContinuation) continuation).then(getResult()) : null;
                // No continuation, or one that returns null, completes next with null.
                if (chained == null) {
                    next.setResult(null);
                } else {
                    // next takes whatever the chained task ends with, forwarded on the thread that
                    // completes it.
                    chained.addOnCompleteListener(null, (CompleteListener) done -> {
                        if (done.getException() != null) {
                            next.setException(done.getException());
                        } else {
                            next.setResult(done.getResult());
                        }
                    });
                }
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /** Like continueWith, but the continuation gives a task, whose outcome the returned task takes. */
    public PendingTask continueWithTask(Object executor, Object continuation) {
        PendingTask next = new PendingTask();
        whenComplete(executor, () -> {
            try {
                // A continuation that is not a Continuation throws ClassCastException here, which
                // the catch turns into a failed next.
                Object chained = ((Continuation) continuation).recover(this);
                if (chained instanceof PendingTask) {
                    ((PendingTask) chained).addOnCompleteListener(null, (CompleteListener) done -> {
                        if (done.getException() != null) {
                            next.setException(done.getException());
                        } else {
                            next.setResult(done.getResult());
                        }
                    });
                } else {
                    // A plain value, null included, becomes next's result directly.
                    next.setResult(chained);
                }
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    public PendingTask addCompleteListener(Object listener) {
        return addOnCompleteListener(null, listener);
    }

    public PendingTask addOnCompleteListener(Object activityOrExecutor, Object listener) {
        // A listener of any other type is ignored; this task is returned for chaining either way.
        if (listener instanceof CompleteListener) {
            whenComplete(activityOrExecutor, () -> ((CompleteListener) listener).onComplete(this));
        }
        return this;
    }
}
