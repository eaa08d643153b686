/*
 * Filters a set lazily: iterating walks the backing set and skips each member the mapper gives
 * null for, so the view follows later changes to the set. Size is counted by a full filtered pass
 * on each call, so it takes time in step with the backing set's size.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A live view of a set without the members that the mapper gives null for; removing through its
 * iterator removes from the set.
 */
public final class EntrySetView extends AbstractSet {
    public final Set set;
    public final CollectionPredicate mapper;

    public EntrySetView(Set set, CollectionPredicate mapper) {
        this.set = set;
        this.mapper = mapper;
    }

    @Override
    public Iterator iterator() {
        Iterator source = set.iterator();
        return new Iterator() {
            Object next;
            boolean ready;

            @Override
            public boolean hasNext() {
                // Looks ahead and keeps the first accepted member; ready stays true until next
                // hands it out, so repeated hasNext calls skip nothing.
                while (!ready && source.hasNext()) {
                    Object candidate = source.next();
                    if (mapper.invoke(candidate) != null) {
                        next = candidate;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public Object next() {
                // Calling hasNext here lets next work even when the caller never called hasNext
                // first.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return next;
            }

            @Override
            public void remove() {
                source.remove();
            }
        };
    }

    @Override
    public int size() {
        int count = 0;
        // Counting by iterating is needed because only the mapper can tell which members belong.
        for (Iterator it = iterator(); it.hasNext(); it.next()) {
            count++;
        }
        return count;
    }
}
