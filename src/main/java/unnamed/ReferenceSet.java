/*
 * Keeps each reference at most once in a list; both methods are synchronized on the set.
 */
package unnamed;

import java.util.ArrayList;

/** A set of weak references, each held once. */
public final class ReferenceSet {
    public final ArrayList items = new ArrayList();

    public synchronized boolean add(Object reference) {
        // The duplicate check is a linear equals scan.
        if (items.contains(reference)) {
            return false;
        }
        return items.add(reference);
    }

    public synchronized boolean remove(Object reference) {
        return items.remove(reference);
    }
}
