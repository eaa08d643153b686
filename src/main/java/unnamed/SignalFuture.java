/*
 * Holds one signal's value. Set completes the future once, while addListener either queues a
 * listener with its executor or, once done, runs it at once.
 */
package unnamed;

import java.util.ArrayList;

/** The pending value of one signal; listeners run on their executor once it is set. */
public final class SignalFuture {

    private final ArrayList<Object[]> listeners = new ArrayList<>();
    private boolean done;
    public Object value;

    public synchronized void addListener(Runnable listener, SignalExecutor executor) {
        if (this.done) {
            executor.execute(listener);
        } else {
            this.listeners.add(new Object[]{listener, executor});
        }
    }

    public void set(Object value) {
        ArrayList<Object[]> pending;
        synchronized (this) {
            // A second set is ignored, so the first value stays.
            if (this.done) {
                return;
            }
            this.done = true;
            this.value = value;
            // The queued listeners are copied, then run after the lock is released, so they
            // execute without this future's lock held.
            pending = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (Object[] entry : pending) {
            ((SignalExecutor) entry[1]).execute((Runnable) entry[0]);
        }
    }

    public synchronized boolean isDone() {
        return this.done;
    }
}
