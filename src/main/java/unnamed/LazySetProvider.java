/*
 * Resolves a set of providers once. The first get calls get on each pending Future2, collects the
 * results into a concurrent set, drops the pending set and publishes the result. Later calls skip
 * all locking and return a read-only view of the same set.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements Future2 {
    /**
     * Must be set before the first get, and becomes null once resolved.
     */
    public volatile Set pending;

    public volatile Set resolved;

    @Override
    public final Object get() {
        // Double-checked: volatile reads let callers skip the lock once resolved is set, and the
        // second check stops two threads from resolving twice.
        if (this.resolved == null) {
            synchronized (this) {
                if (this.resolved == null) {
                    // Filled before it is published, so no caller sees it part filled.
                    Set set = Collections.newSetFromMap(new ConcurrentHashMap());
                    // Same monitor as the outer block, which Java locks allow a thread to enter
                    // again.
                    synchronized (this) {
                        Iterator it = this.pending.iterator();
                        while (it.hasNext()) {
                            // Equal results collapse into one entry. A provider that returns null
                            // makes add throw, because ConcurrentHashMap rejects null keys.
                            set.add(((Future2) it.next()).get());
                        }
                        this.pending = null;
                        this.resolved = set;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(this.resolved);
    }
}
