/*
 * An unchangeable list whose iterators are FixedListIterator objects. copyOf clones the given
 * array, so later writes to the caller's array don't reach the list.
 */
package unnamed;

/** An unchangeable list, iterated with a read-only iterator. */
public class FixedList extends ReadOnlyList {
    public static final FixedListIterator EMPTY_ITERATOR = new FixedListIterator(new FixedList(), 0);

    public FixedList(Object... elements) {
        super(elements);
    }

    public static FixedList copyOf(Object[] elements) {
        return new FixedList(elements.clone());
    }

    @Override
    public FixedListIterator listIterator(int index) {
        return new FixedListIterator(this, index);
    }
}
