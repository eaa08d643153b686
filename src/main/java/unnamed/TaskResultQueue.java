package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/** The items still running (pending) and the results of those that finished, in order. */
public final class TaskResultQueue {
    public final CopyOnWriteArrayList<CancelableItem> pending = new CopyOnWriteArrayList<>();
    public final LinkedBlockingDeque<TaskResult> results = new LinkedBlockingDeque<>();
}
