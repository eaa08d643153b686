package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the data-collection consent of the measurement client: the manager that holds it, a
 * pending trigger registration (state 0 waiting, 1 registered), and the listeners told when the
 * consent state changes.
 */
public final class ConsentController {
    public final Object manager;
    public final Object owner;
    public final Object primary;
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    public boolean pending = true;
    public int state;
    public volatile boolean ready;
    public Runnable nextTrigger;

    public ConsentController(DataCollectionManager manager) {
        this.manager = manager;
        this.owner = manager;
        this.primary = manager;
    }

    /** Marks the controller ready before its manager is used. */
    public void ensureReady() {
        ready = true;
    }

    public void onStateChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Runs the next trigger registration that waits, once. */
    public void registerNextTrigger() {
        Runnable next = nextTrigger;
        nextTrigger = null;
        if (next != null) {
            pending = true;
            state = 0;
            next.run();
        }
    }
}
