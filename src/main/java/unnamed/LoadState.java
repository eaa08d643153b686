package unnamed;

import java.util.ArrayList;

/**
 * A loading state. States replace each other by priority (TaggedWrapper2.updateState); jsReady and
 * the listeners serve a page whose script bridge reports when it is ready.
 */
public class LoadState {
    public final int priority;
    public boolean jsReady;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public LoadState(int priority) {
        this.priority = priority;
    }

    /** Tells every listener that the state changed. */
    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
