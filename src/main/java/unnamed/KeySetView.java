/*
 * Presents a multimap's key-to-collection map as a set of its keys, reading size and membership
 * straight from that map. Removing a key, by key or through the iterator, takes out its whole
 * collection, lowers the store's shared totalSize by that collection's size and then clears it.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The set of a multimap's keys, backed by its map of keys to value collections (delegate): a key
 * removed here goes with all its values, which the store stops counting.
 */
public class KeySetView extends AbstractSet {
    public final MultimapStore store;
    public final Map delegate;

    public KeySetView(MultimapStore store, Map delegate) {
        this.store = store;
        this.delegate = delegate;
    }

    @Override
    public Iterator iterator() {
        Iterator<Map.Entry> entries = delegate.entrySet().iterator();
        return new Iterator() {
            Map.Entry current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                current = entries.next();
                return current.getKey();
            }

            @Override
            public void remove() {
                // Needs a prior next(), which sets current. The values are taken before the entry
                // goes and cleared only after their size is subtracted; clearing first would
                // subtract zero.
                Collection values = (Collection) current.getValue();
                entries.remove();
                store.totalSize -= values.size();
                values.clear();
            }
        };
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean contains(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        Collection values = (Collection) delegate.remove(key);
        // null means the key was absent, so nothing is counted off; e.g. removing a key that holds
        // 3 values lowers totalSize by 3.
        if (values == null) {
            return false;
        }
        store.totalSize -= values.size();
        values.clear();
        return true;
    }
}
