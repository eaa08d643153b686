package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners and the events queued for them; flushEvents hands every queued event to each listener in order. */
public final class ListenerQueue {
    /** Hears events by code. */
    public interface Listener {
        void onEvent(int code, Object event);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Object[]> queued = new ArrayDeque<>();
    private boolean flushing;

    public void queueEvent(int code, Object event) {
        queued.add(new Object[]{code, event});
    }

    /** Events queued while flushing are sent by the same flush. */
    public void flushEvents() {
        if (flushing) {
            return;
        }
        flushing = true;
        try {
            Object[] next;
            while ((next = queued.poll()) != null) {
                for (Listener listener : listeners) {
                    listener.onEvent((Integer) next[0], next[1]);
                }
            }
        } finally {
            flushing = false;
        }
    }
}
