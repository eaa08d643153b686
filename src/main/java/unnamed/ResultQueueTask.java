/*
 * Runs one CancelableItem and posts its result to a TaskResultQueue, but only while the item is
 * still listed as pending. An item that throws becomes a TaskResult holding the throwable and code
 * 2. runOnce returns -1 after that single run.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class ResultQueueTask extends ScheduledTask {

    public final CancelableItem item;

    public final TaskResultQueue queue;

    public ResultQueueTask(String str, CancelableItem item, TaskResultQueue queue) {
        super(str, true);
        this.item = item;
        this.queue = queue;
    }

    @Override
    public final long runOnce() {
        try {
            TaskResult result;
            CancelableItem item = this.item;
            try {
                result = item.execute();
            } catch (Throwable th) {
                // Failures in execute are caught and turned into a result, so they are queued like
                // normal results instead of ending the task.
                result = new TaskResult(item, th, 2);
            }
            TaskResultQueue queue = this.queue;
            // Only publish the result while the item is still registered as pending.
            if (((CopyOnWriteArrayList) queue.pending).contains(item)) {
                ((LinkedBlockingDeque) queue.results).put(result);
            }
            return -1L;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
