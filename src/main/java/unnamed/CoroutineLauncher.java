package unnamed;

import java.util.concurrent.Executor;

/**
 * Starts background blocks: a block launched with a task context runs on the context's
 * executor (the last one added), or on the background runner when it names none; a block
 * launched in a scope runs on the background runner under a new job.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static void launch(TaskContext context, Runnable block) {
        Executor executor = null;
        for (Object element : context.elements) {
            if (element instanceof Executor) {
                executor = (Executor) element;
            }
        }
        if (executor != null) {
            executor.execute(block);
        } else {
            AsyncHelper.execute(block);
        }
    }

    public static LaunchedJob launch(Object scope, Object context, Object start, Object block, int mask) {
        LaunchedJob job = new LaunchedJob();
        AsyncHelper.execute((Runnable) block);
        return job;
    }
}
