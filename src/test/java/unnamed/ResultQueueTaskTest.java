/*
 * Runs a ResultQueueTask whose item always throws. The failure must reach the queue's results only
 * while the item is still in pending.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class ResultQueueTaskTest {

    @Test
    public void failedItemIsQueuedOnlyWhilePending() throws Exception {
        IOException failure = new IOException("connect failed");
        CancelableItem item = new CancelableItem() {
            @Override
            public TaskResult execute() throws Exception {
                throw failure;
            }

            @Override
            public void cancel() {
            }
        };
        TaskResultQueue queue = new TaskResultQueue();
        queue.pending.add(item);

        // runOnce returns -1 here. The queued result carries the same item and the exact exception
        // that was thrown.
        assertEquals(-1L, new ResultQueueTask("connect", item, queue).runOnce());
        TaskResult result = queue.results.poll();
        assertSame(item, result.item);
        assertFalse(result.succeeded());
        assertSame(failure, result.failure());

        // Once the item is no longer pending, the same failure is dropped and results stays empty.
        queue.pending.clear();
        new ResultQueueTask("connect", item, queue).runOnce();
        assertTrue(queue.results.isEmpty());
    }
}
