/*
 * Exposes the values of a backing map as a Collection: kind 0 means the source is an EditableMap,
 * any other kind a TrieMapBuilder. Queries, size, clear and iteration go straight to the source,
 * and add is never supported. For kind 0 the removal methods first call checkMutable on the map,
 * while other kinds fall back to AbstractCollection, which removes through the iterator.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapView extends AbstractCollection implements Collection, CursorIterator {
    public final byte kind;
    public final Object source;

    public MapView(Object obj, byte kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        // For other kinds AbstractCollection.addAll calls add per element, so a non-empty argument
        // throws and an empty one returns false.
        byte b2 = this.kind;
        if (b2 != 0) {
            return super.addAll(collection);
        }
        // getClass makes a null argument fail with NullPointerException before the
        // UnsupportedOperationException.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((EditableMap) this.source).clear();
                return;
            default:
                ((TrieMapBuilder) this.source).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                return ((EditableMap) this.source).containsValue(obj);
            default:
                return ((TrieMapBuilder) this.source).containsValue(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        // Other kinds use AbstractCollection.isEmpty, which tests size() == 0, that is the
        // builder's count.
        byte b2 = this.kind;
        if (b2 != 0) {
            return super.isEmpty();
        }
        return ((EditableMap) this.source).isEmpty();
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                EditableMap map = (EditableMap) this.source;
                return new EditableMapIterator(map, (byte) 2);
            default:
                TrieMapBuilder builder = (TrieMapBuilder) this.source;
                // Eight fresh ArrayEntryIterator objects of kind 2 are handed to
                // TrieValuesIterator.
                ArrayBackedIterator[] iterators = new ArrayBackedIterator[8];
                for (int i = 0; i < 8; i++) {
                    iterators[i] = new ArrayEntryIterator((byte) 2);
                }
                return new TrieValuesIterator(builder, iterators);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((EditableMap) this.source).count;
            default:
                return ((TrieMapBuilder) this.source).count;
        }
    }

    @Override
    public boolean remove(Object obj) {
        byte b2 = this.kind;
        if (b2 != 0) {
            return super.remove(obj);
        }
        EditableMap map = (EditableMap) this.source;
        map.checkMutable();
        // A negative index means no entry holds the value, so false is returned; otherwise only
        // the entry at that one index is removed per call.
        int h = map.indexOfValue(obj);
        if (h < 0) {
            return false;
        }
        map.removeAt(h);
        return true;
    }

    @Override
    public boolean removeAll(Collection collection) {
        byte b2 = this.kind;
        if (b2 != 0) {
            return super.removeAll(collection);
        }
        collection.getClass();
        EditableMap map = (EditableMap) this.source;
        // checkMutable runs before any iteration, then AbstractCollection removes the matching
        // elements through the iterator.
        map.checkMutable();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        byte b2 = this.kind;
        if (b2 != 0) {
            return super.retainAll(collection);
        }
        collection.getClass();
        EditableMap map = (EditableMap) this.source;
        map.checkMutable();
        return super.retainAll(collection);
    }
}
