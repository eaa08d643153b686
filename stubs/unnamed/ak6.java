package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for a renamed Play services tasks helper: a is the executor that runs task listeners
 * at once on the thread that completes the task.
 */
public final class ak6 {
    public static final Executor a = Runnable::run;

    private ak6() {
    }
}
