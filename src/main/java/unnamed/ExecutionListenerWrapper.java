/*
 * Hands each completion callback to the background executor: onExecuted wraps the scheduler list,
 * work id, processor and database in a BackgroundTask of kind 20 and returns without running it.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionListenerWrapper implements ExecutedCallback {
    public final Executor executor;
    public final List schedulers;
    public final WorkContext processor;
    public final WorkDatabase database;

    public ExecutionListenerWrapper(Executor backgroundExecutor, List list, WorkContext workContext, WorkDatabase workDatabase) {
        this.executor = backgroundExecutor;
        this.schedulers = list;
        this.processor = workContext;
        this.database = workDatabase;
    }

    @Override
    public final void onExecuted(WorkSpecKey workId, boolean needsReschedule) {
        BackgroundTask task = new BackgroundTask(schedulers, workId, processor, database, (byte) 20);
        // The task runs whenever the executor schedules it.
        executor.execute(task);
    }
}
