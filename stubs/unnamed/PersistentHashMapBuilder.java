package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Stand-in for kotlinx.collections.immutable's PersistentHashMapBuilder (a persistent map being
 * edited), with its size kept in a field as the library has it. Its entries and keys are the views
 * of MapView2.
 */
public class PersistentHashMapBuilder extends AbstractMap {
    final LinkedHashMap entries = new LinkedHashMap();
    public int size;

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public Object put(Object key, Object value) {
        Object old = entries.put(key, value);
        size = entries.size();
        return old;
    }

    @Override
    public Object remove(Object key) {
        Object old = entries.remove(key);
        size = entries.size();
        return old;
    }

    @Override
    public boolean remove(Object key, Object value) {
        boolean removed = entries.remove(key, value);
        size = entries.size();
        return removed;
    }

    @Override
    public void clear() {
        entries.clear();
        size = 0;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set entrySet() {
        return new MapView2(this, (byte) 0);
    }
}
