package unnamed;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A list that can't change, read by index. Every change throws; iterators are read-only.
 * isPartial tells whether it is a view of a larger array.
 */
public abstract class ImmutableList extends FrozenList implements RandomAccess {

    public boolean isPartial() {
        return false;
    }

    @Override
    public boolean isPartialView() {
        return isPartial();
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new IndexedListIterator(this, index);
    }
}
