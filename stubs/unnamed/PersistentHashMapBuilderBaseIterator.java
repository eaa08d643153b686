package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for kotlinx.collections.immutable's iterator over a map builder's entries; G tells
 * whether another entry follows, and remove takes the last one out of the map.
 */
public final class PersistentHashMapBuilderBaseIterator implements Iterator {
    public final PersistentHashMapBuilder map;
    public final TrieNodeBaseIterator[] path;
    public boolean G;
    private final Iterator<Map.Entry> source;
    private Object lastKey;
    private boolean hasLast;

    public PersistentHashMapBuilderBaseIterator(PersistentHashMapBuilder map, TrieNodeBaseIterator[] path) {
        this.map = map;
        this.path = path;
        this.source = new java.util.ArrayList<Map.Entry>(map.entries.entrySet()).iterator();
        this.G = source.hasNext();
    }

    @Override
    public boolean hasNext() {
        return G;
    }

    @Override
    public Object next() {
        Map.Entry entry = source.next();
        lastKey = entry.getKey();
        hasLast = true;
        G = source.hasNext();
        return entry;
    }

    @Override
    public void remove() {
        if (!hasLast) {
            throw new IllegalStateException();
        }
        map.remove(lastKey);
        hasLast = false;
    }
}
