package unnamed;

import java.util.concurrent.Executor;

/**
 * A listener of a future, in the future's stack of listeners: the task, the executor to run it on
 * and the next listener. TOMBSTONE marks a stack that is closed because the listeners ran.
 */
public final class ListenerNode {
    public static final ListenerNode TOMBSTONE = new ListenerNode(null, null);

    public final Runnable task;
    public final Executor executor;
    public ListenerNode next;

    public ListenerNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
