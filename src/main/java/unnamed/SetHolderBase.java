package unnamed;

import java.util.ArrayList;
import java.util.Set;

/** A set of listeners that each event is handed to, in a snapshot taken when it is sent. */
public abstract class SetHolderBase {
    public final Set set;

    public SetHolderBase(Set set) {
        this.set = set;
    }

    /** Hands the event to every listener in the set that takes events. */
    public final void sendEvent(Object event) {
        ArrayList listeners;
        synchronized (set) {
            listeners = new ArrayList(set);
        }
        for (Object listener : listeners) {
            if (listener instanceof ValueConsumer) {
                ((ValueConsumer) listener).accept(event);
            }
        }
    }
}
