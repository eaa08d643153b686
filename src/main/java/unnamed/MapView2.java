/*
 * Presents a PersistentHashMapBuilder as a Set, either of its entries or of its keys depending on
 * kind, by passing every query and change to the owner map. size and clear go straight to the
 * owner. contains and remove check the owner before acting. add is refused for both kinds.
 * iterator picks a DualIterator for entries, or a MultiIterator over eight key iterators for keys.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * kind 0 makes this a view of PersistentHashMapBuilder's entries, and any other kind a view of its
 * keys. Both write through to the owner map.
 */
public final class MapView2 extends AbstractSet2 {
    public final byte kind;
    public final PersistentHashMapBuilder map;

    public MapView2(PersistentHashMapBuilder owner, byte kind) {
        super(0);
        this.kind = kind;
        this.map = owner;
    }

    @Override
    public final int size() {
        byte kind = this.kind;
        PersistentHashMapBuilder owner = this.map;
        // Both kinds report the owner's size, because each mapping is exactly one entry and one
        // key.
        switch (kind) {
            case 0:
                return owner.size;
            default:
                return owner.size;
        }
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast runs before the throw, so in the entry view a non-Entry argument fails
                // with ClassCastException rather than UnsupportedOperationException.
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        byte kind = this.kind;
        PersistentHashMapBuilder owner = this.map;
        switch (kind) {
            case 0:
                owner.clear();
                return;
            default:
                owner.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    PersistentHashMapBuilder owner = this.map;
                    Object value = owner.get(key);
                    // A non-null stored value is compared with equals. A null from get leads to
                    // the second check, which accepts the entry only when its value is also null
                    // and the owner reports the key as present.
                    if (value != null) {
                        return value.equals(entry.getValue());
                    }
                    if (entry.getValue() == null && owner.containsKey(entry.getKey())) {
                        return true;
                    }
                }
                return false;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        PersistentHashMapBuilder owner = this.map;
        switch (kind) {
            case 0:
                return new DualIterator(owner);
            default:
                // The key view hands the owner and eight fresh iterators, each built with kind 1,
                // to MultiIterator.
                ArrayBackedIterator[] iterators = new ArrayBackedIterator[8];
                for (int i = 0; i < 8; i++) {
                    iterators[i] = new ArrayEntryIterator((byte) 1);
                }
                return new MultiIterator(owner, iterators);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte kind = this.kind;
        boolean removed = false;
        switch (kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // The result of the owner's two-argument remove is returned as is. An argument
                    // that is not a Map.Entry returns false without touching the map.
                    removed = this.map.remove(key, value);
                }
                return removed;
            default:
                PersistentHashMapBuilder owner = this.map;
                // Presence is checked first, and the result of owner.remove is ignored, so the
                // return value only reflects whether the key was there beforehand.
                if (owner.containsKey(obj)) {
                    owner.remove(obj);
                    removed = true;
                }
                return removed;
        }
    }
}
