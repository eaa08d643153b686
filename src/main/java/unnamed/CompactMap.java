/*
 * Presents two parallel arrays as a map. Each entrySet call builds a new set whose iterator pairs
 * keys[i] with values[i] for i from 0 up to size, in array order. Duplicate keys are not merged,
 * so each pair is yielded. size comes from keys at construction, so values must be at least as
 * long.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/** A SourceMap kept in two parallel arrays of its size, in the order the entries were given. */
public final class CompactMap extends SourceMap {
    public final Object[] keys;
    public final Object[] values;
    public final int size;

    public CompactMap(Object[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
        this.size = keys.length;
    }

    @Override
    public java.util.Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new Iterator() {
                    int index;

                    @Override
                    public boolean hasNext() {
                        return index < size;
                    }

                    @Override
                    public Object next() {
                        // Calling next past the end throws NoSuchElementException, as the Iterator
                        // contract requires.
                        if (index >= size) {
                            throw new NoSuchElementException();
                        }
                        // Each call wraps the current pair in a new entry, so entries from one
                        // pass do not share state.
                        Map.Entry entry = new SimpleImmutableEntry(keys[index], values[index]);
                        index++;
                        return entry;
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
