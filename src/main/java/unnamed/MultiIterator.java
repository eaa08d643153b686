package unnamed;

import java.util.Iterator;

/**
 * Walks the keys of a map being edited; remove drops the last one given from the map. The node
 * iterators are those of the map's levels, kept for the walk.
 */
public final class MultiIterator implements Iterator {
    public final PersistentHashMapBuilder owner;
    public final ArrayBackedIterator[] iterators;
    private final Iterator keys;

    public MultiIterator(PersistentHashMapBuilder owner, ArrayBackedIterator[] iterators) {
        this.owner = owner;
        this.iterators = iterators;
        this.keys = owner.entries.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return keys.next();
    }

    @Override
    public void remove() {
        keys.remove();
        owner.size = owner.entries.size();
    }
}
