package unnamed;

import java.util.concurrent.BlockingQueue;

/**
 * The queue that network requests wait in for a dispatcher thread.
 */
public class RequestQueueHolder {
    public final BlockingQueue queue;

    public RequestQueueHolder(BlockingQueue queue) {
        this.queue = queue;
    }
}
