/*
 * Wraps a map so that an entry under the null key is hidden from lookups, size, emptiness and
 * value searches. The key and entry views are built through ContextOps.filter. Writes and removals
 * go straight to the delegate, so put(null, v) stores an entry that reads then skip.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeyHidingMap extends BaseCollectionsKt
        implements Map {
    public final Map delegate;

    public NullKeyHidingMap(Map map) {
        this.delegate = map;
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public boolean containsKey(Object object) {
        // A null key is reported as absent even when the delegate holds one.
        return object != null && this.delegate.containsKey(object);
    }

    @Override
    public boolean containsValue(Object object) {
        // The search scans the filtered entries, so a value stored only under the null key is not
        // found. A null argument matches a null value.
        Iterator iterator = ((EntrySetView) this.entrySet()).iterator();
        if (object == null) {
            while (iterator.hasNext()) {
                if (((Map.Entry) iterator.next()).getValue() != null) continue;
                return true;
            }
            return false;
        }
        do {
            if (!iterator.hasNext()) return false;
        } while (!object.equals(((Map.Entry) iterator.next()).getValue()));
        return true;
    }

    @Override
    public Set entrySet() {
        return ContextOps.filter(
                this.delegate.entrySet(),
                KeyMapper.ENTRIES
        );
    }

    @Override
    public boolean equals(Object object) {
        return object != null && MathUtils.mapEquals(object, this);
    }

    @Override
    public Object get(Object object) {
        if (object == null) {
            return null;
        }
        // Values are expected to be Lists; a value of any other type fails this cast.
        return (List) this.delegate.get(object);
    }

    @Override
    public int hashCode() {
        return ContextOps.setHashCode(this.entrySet());
    }

    @Override
    public boolean isEmpty() {
        Map map = this.delegate;
        if (map.isEmpty()) return true;
        // A delegate holding only a null-key entry reads as empty; once it has a second key, it
        // does not.
        boolean onlyNullKey = map.size() == 1 && map.containsKey(null);
        if (!onlyNullKey) return false;
        return true;
    }

    @Override
    public Object unwrap() {
        return this.delegate;
    }

    @Override
    public Set keySet() {
        return ContextOps.filter(
                this.delegate.keySet(),
                KeyMapper.KEYS
        );
    }

    @Override
    public Object put(Object object, Object object2) {
        return this.delegate.put(object, object2);
    }

    @Override
    public void putAll(Map map) {
        this.delegate.putAll(map);
    }

    @Override
    public Object remove(Object object) {
        return this.delegate.remove(object);
    }

    @Override
    public int size() {
        Map map = this.delegate;
        // The hidden null-key entry is subtracted: two entries, one of them under null, give a
        // size of 1.
        return map.size() - (map.containsKey(null) ? 1 : 0);
    }

    @Override
    public Collection values() {
        // A live view of the values of entrySet(), so the null key's value stays hidden.
        return new AbstractMap() {
            @Override
            public Set entrySet() {
                return NullKeyHidingMap.this.entrySet();
            }
        }.values();
    }
}
