package unnamed;

import java.util.ArrayList;

/**
 * Hands events from one delivery target to another, in order, and keeps the delayed delivery
 * still due (pending). source is the manager it reports for.
 */
public final class HubDispatcher {
    public Object source;
    public Runnable pending;
    /** Each delivery made: from, to, when, and its extra. */
    public final ArrayList<Object[]> delivered = new ArrayList<>();
    public long lastDelay = -1L;

    /** A delivery counts only while enabled. */
    public synchronized void dispatch(DeliveryTarget from, DeliveryTarget to, long timestamp, boolean enabled, Object extra) {
        if (enabled) {
            delivered.add(new Object[]{from, to, timestamp, extra});
        }
    }

    /** Notes a delay ahead of the next delivery; when flush is set the pending delivery is dropped. */
    public synchronized void dispatch(boolean flush, long delay) {
        lastDelay = delay;
        if (flush) {
            pending = null;
        }
    }
}
