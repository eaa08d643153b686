/*
 * Drains a queue on a worker thread and hands each polled event to the dispatcher in order. When
 * the queue stays empty through a one-second wait and a second poll, running is cleared and the
 * thread exits.
 */
package unnamed;

import java.util.logging.Level;

public final class QueueWorker implements Runnable {

    public final EventDispatcher dispatcher;

    public volatile boolean running;

    public final HomeCallback queue;

    public QueueWorker(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.queue = new HomeCallback((byte) 10, false);
    }

    @Override
    public final void run() {
        try {
            while (true) {
                LinkedNode event;
                synchronized (this.queue) {
                    if (this.queue.primary == null) {
                        // Waits at most one second for an event, then polls either way.
                        this.queue.wait(1000L);
                    }
                    event = this.queue.poll();
                }
                if (event == null) {
                    // The final poll runs while holding this object's monitor, before running is
                    // cleared.
                    synchronized (this) {
                        event = this.queue.poll();
                        if (event == null) {
                            this.running = false;
                            return;
                        }
                    }
                }
                this.dispatcher.deliver(event);
            }
        } catch (InterruptedException e) {
            this.dispatcher.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            // Also clears running after an interruption.
            this.running = false;
        }
    }
}
