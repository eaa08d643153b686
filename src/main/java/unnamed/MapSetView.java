/*
 * Presents a map as a read-only set of entries or keys without copying it. With kind 1, iteration
 * comes from the key list and membership from the map. Any other kind walks the alternating array
 * two slots at a time, builds a new immutable entry at each step, and checks membership by looking
 * the key up in the map. Size always comes from the map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A read-only set view of a map kept as alternating keys and values: kind 0 is the entry set
 * (source is that array), kind 1 the key set (source is the list of keys).
 */
public final class MapSetView extends AbstractSet {
    public final Map map;
    public final Object source;
    public final byte kind;

    public MapSetView(Map map, Object source, byte kind) {
        this.map = map;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        if (kind == 1) {
            return ((List) source).iterator();
        }
        Object[] alternating = (Object[]) source;
        return new Iterator() {
            int index;

            @Override
            public boolean hasNext() {
                // Each pair takes two slots, so an array of 6 holds 3 entries and index runs from
                // 0 to 2.
                return index < alternating.length / 2;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Map.Entry entry = new AbstractMap.SimpleImmutableEntry(alternating[2 * index], alternating[2 * index + 1]);
                index++;
                return entry;
            }
        };
    }

    @Override
    public boolean contains(Object object) {
        if (kind == 1) {
            return map.containsKey(object);
        }
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        Object value = map.get(entry.getKey());
        // An absent key and a key mapped to null both give false.
        return value != null && Objects.equals(value, entry.getValue());
    }

    @Override
    public int size() {
        return map.size();
    }
}
