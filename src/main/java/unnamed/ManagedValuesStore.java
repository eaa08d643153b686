package unnamed;

import java.util.HashMap;

/**
 * Values kept for a composition while it holds the store. A store enters one composition at most
 * once (TaggedWrapper checks entered) and is not entered after it has been disposed.
 */
public final class ManagedValuesStore {
    public final HashMap values = new HashMap();
    public boolean entered;
    public boolean disposed;

    /** Starts the store's life in a composition with no values kept yet. */
    public void enter() {
        values.clear();
    }
}
