/*
 * Keeps entries in a LinkedHashMap, so iteration follows insertion order; count copies the entry
 * count after each change so size() can return it.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Set;

/** A persistent map being edited: its entries in the order they were added, and their count. */
public final class TrieMapBuilder extends AbstractMap {
    /**
     * Package-private so the values iterator can remove through it directly, then resync count
     * itself.
     */
    final LinkedHashMap entries = new LinkedHashMap();
    public int count;

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        Object old = entries.put(key, value);
        // Re-read rather than incremented: put(a,1) then put(a,2) replaces the value and leaves
        // count at 1.
        count = entries.size();
        return old;
    }

    @Override
    public Object remove(Object key) {
        Object old = entries.remove(key);
        count = entries.size();
        return old;
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return entries.containsValue(value);
    }

    @Override
    public void clear() {
        entries.clear();
        count = 0;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public Set entrySet() {
        return entries.entrySet();
    }
}
