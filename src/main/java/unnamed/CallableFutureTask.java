/*
 * Future that runs a wrapped callable: the constructor stores a CallableTask bound to this future,
 * and run executes it once and then drops it. The task field is volatile and is nulled after
 * running and in clearTask, so describeTask falls back to the base description once the work is
 * finished or cleared.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class CallableFutureTask extends BaseFuture implements RunnableFuture {
    public volatile TaskRunnable3 task;

    public CallableFutureTask(Callable callable) {
        this.task = new CallableTask(this, callable);
    }

    @Override
    public final void clearTask() {
        TaskRunnable3 currentTask;
        // The task is interrupted only when wasInterrupted reports true and the task has not
        // already been cleared; the field is nulled in every case.
        if (wasInterrupted() && (currentTask = this.task) != null) {
            currentTask.interruptTask();
        }
        this.task = null;
    }

    public CallableFutureTask() {
    }

    @Override
    public final String describeTask() {
        TaskRunnable3 currentTask = this.task;
        if (currentTask == null) {
            return super.describeTask();
        }
        String description = currentTask.toString();
        // The capacity is the description length plus 7, the six characters of "task=[" and the
        // one of "]".
        return TextHelper.concat(new StringBuilder(description.length() + 7), "task=[", description, "]");
    }

    @Override 
    public final void run() {
        TaskRunnable3 currentTask = this.task;
        if (currentTask != null) {
            currentTask.run();
        }
        this.task = null;
    }
}
