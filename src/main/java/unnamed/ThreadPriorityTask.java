package unnamed;

import android.os.StrictMode;

/**
 * The thread priority, and optionally the strict mode policy, that a task runs with.
 */
public class ThreadPriorityTask {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadPriorityTask(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
