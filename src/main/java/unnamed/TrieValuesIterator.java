package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks the values of a map being edited; remove drops the last one given from the map. The
 * node iterators are those of the map's levels, kept for the walk.
 */
public final class TrieValuesIterator implements Iterator {
    public final TrieMapBuilder builder;
    public final ArrayBackedIterator[] iterators;
    private final Iterator<Map.Entry> entries;

    public TrieValuesIterator(TrieMapBuilder builder, ArrayBackedIterator[] iterators) {
        this.builder = builder;
        this.iterators = iterators;
        this.entries = builder.entries.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next().getValue();
    }

    @Override
    public void remove() {
        entries.remove();
        builder.count = builder.entries.size();
    }
}
