package unnamed;

import java.util.ArrayDeque;

/**
 * A queue of pending messages. After close, nothing more is taken; poll still drains what is
 * queued and then gives null.
 */
public final class MessageQueue {
    private final ArrayDeque<Object> messages = new ArrayDeque<>();
    private boolean closed;
    public Throwable closeCause;

    public synchronized boolean enqueue(Object message) {
        if (closed) {
            return false;
        }
        messages.add(message);
        return true;
    }

    /**
     * Queues the message without waiting: KotlinUnit.a once it is queued, a FailedResult once
     * closed.
     */
    public synchronized Object offer(Object message) {
        return enqueue(message) ? KotlinUnit.a : new FailedResult();
    }

    public synchronized Object poll() {
        return messages.poll();
    }

    public synchronized void close(Throwable cause, boolean cancel) {
        closed = true;
        closeCause = cause;
        if (cancel) {
            messages.clear();
        }
    }
}
