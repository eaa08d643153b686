package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** Walks a copy of a {@link ReferenceSet}, so the set may change meanwhile. */
public final class Ssl implements Iterator {
    private final Iterator iterator;

    public Ssl(ReferenceSet set) {
        ArrayList copy;
        synchronized (set) {
            copy = new ArrayList(set.items);
        }
        this.iterator = copy.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
