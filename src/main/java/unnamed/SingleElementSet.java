/*
 * An immutable set whose membership, iteration, hash and copying all go through its one stored
 * element.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/** A read-only set of exactly one element. */
public final class SingleElementSet extends ImmutableSet {
    public final transient Object element;

    public SingleElementSet(Object element) {
        super((byte) 0);
        this.element = element;
    }

    @Override
    public boolean contains(Object object) {
        // The element must not be null, because its equals and hashCode are called directly.
        return element.equals(object);
    }

    @Override
    public Iterator iterator() {
        return Collections.singleton(element).iterator();
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int hashCode() {
        // A set's hash is the sum of its elements' hashes, and with one element that is just the
        // element's hash.
        return element.hashCode();
    }

    @Override
    public int writeElements(Object[] array) {
        // Writes at index 0 and returns the count written, so the array needs at least one slot.
        array[0] = element;
        return 1;
    }

    @Override
    public int writeElementsAlt(Object[] array) {
        return writeElements(array);
    }

    @Override
    public String toString() {
        return "[" + element + "]";
    }
}
