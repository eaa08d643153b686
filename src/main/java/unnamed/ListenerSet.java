package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * A set of listeners that events are dispatched to: an event is a function of one listener,
 * run for each listener in turn.
 */
public class ListenerSet {
    public final Set listeners;

    public ListenerSet(Set listeners) {
        this.listeners = listeners;
    }

    public final void dispatch(Object event) {
        ArrayList snapshot;
        synchronized (this) {
            snapshot = new ArrayList(listeners);
        }
        for (Object listener : snapshot) {
            ((CollectionPredicate) event).invoke(listener);
        }
    }
}
