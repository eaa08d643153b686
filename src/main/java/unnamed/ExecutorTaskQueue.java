/*
 * Holds an executor, a lock object and a task list for queuing work on that executor; a null
 * executor makes the constructor throw NullPointerException through getClass().
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ExecutorTaskQueue
{
    public final Executor executor;
    public final Object lock;
    public final ArrayList tasks;
    public boolean shutdown;

    public ExecutorTaskQueue(Executor executor1, ExecutorOptions options)
    {
        executor1.getClass();
        executor = executor1;
        lock = new Object();
        tasks = new ArrayList();
    }
}
