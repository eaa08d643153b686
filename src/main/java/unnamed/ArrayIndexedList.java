package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * The list of a repeated message field, backed by an array list. EMPTY is the shared empty list,
 * which can't be changed; getAt gives a changeable copy with room for a number of elements.
 */
public final class ArrayIndexedList extends AbstractList implements IndexedList {
    public static final ArrayIndexedList EMPTY = new ArrayIndexedList(new ArrayList<>(0), false);

    private final ArrayList<Object> elements;
    private final boolean mutable;

    private ArrayIndexedList(ArrayList<Object> elements, boolean mutable) {
        this.elements = elements;
        this.mutable = mutable;
    }

    private void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public IndexedList getAt(int capacity) {
        if (capacity < elements.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<Object> copy = new ArrayList<>(capacity);
        copy.addAll(elements);
        return new ArrayIndexedList(copy, true);
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, Object element) {
        checkMutable();
        elements.add(index, element);
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        checkMutable();
        return elements.set(index, element);
    }

    @Override
    public Object remove(int index) {
        checkMutable();
        modCount++;
        return elements.remove(index);
    }
}
