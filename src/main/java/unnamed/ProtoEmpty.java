/*
 * Backs a repeated field with a plain list. Reads go straight through, but set, add and remove
 * check mutability first. EMPTY is frozen in its static block, so any change to it throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A repeated field held in an array list; EMPTY is the shared immutable empty field. */
public final class ProtoEmpty extends ProtoListBase {
    public static final ProtoEmpty EMPTY = new ProtoEmpty(new ArrayList(0));

    static {
        EMPTY.makeImmutable();
    }

    private final List elements;

    public ProtoEmpty(List elements) {
        this.elements = elements;
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        // Asking for less room than the current size is refused, because the copy has to hold
        // every element.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList copy = new ArrayList(capacity);
        copy.addAll(elements);
        return new ProtoEmpty(copy);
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
    public Object set(int index, Object element) {
        ensureIsMutable();
        // Raising modCount makes AbstractList iterators that are open over this list fail fast
        // after the change.
        modCount++;
        return elements.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        elements.add(index, element);
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        modCount++;
        return elements.remove(index);
    }
}
