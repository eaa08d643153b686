/*
 * Holds one item for a Scheduler with its key, value and changeable priority; the constructor
 * leaves callback unset.
 */
package unnamed;

public final class PendingEntry {
    public final Scheduler scheduler;
    public final Object key;
    public final Object value;
    public int priority;
    public Callback3 callback;
    
    public PendingEntry(Scheduler scheduler, int priority, Object key, Object value) {
        this.scheduler = scheduler;
        this.key = key;
        this.value = value;
        this.priority = priority;
    }
}
