/*
 * Iterates an EditableMap by position, reading the key and value at the same index and shaping
 * each by kind; remove deletes through removeAt, so it fails while the map is read-only.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks an EditableMap in order: kind 0 gives entries, 1 keys, 2 values; remove drops the last one given. */
public final class EditableMapIterator implements Iterator {
    public final EditableMap map;
    public final byte kind;
    private int index;
    private int last = -1;

    public EditableMapIterator(EditableMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.count;
    }

    @Override
    public Object next() {
        if (index >= map.count) {
            throw new NoSuchElementException();
        }
        last = index++;
        Object key = map.keys.get(last);
        Object value = map.values.get(last);
        return kind == 0 ? new AbstractMap.SimpleEntry(key, value) : kind == 1 ? key : value;
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        map.removeAt(last);
        // Entries after last shift down one, so the next one now sits at last; e.g. after next
        // returned index 2, remove sets index back to 2.
        index = last;
        last = -1;
    }
}
