package unnamed;

import java.util.HashSet;

/**
 * Keeps the current listeners apart from a separate set of pending listeners.
 */
public final class SubscriberRegistry {
    public final TraceSection dispatcher;
    public final HashSet listeners = new HashSet();
    public final HashSet pendingListeners = new HashSet();

    public SubscriberRegistry(TraceSection dispatcher) {
        this.dispatcher = dispatcher;
    }
}
