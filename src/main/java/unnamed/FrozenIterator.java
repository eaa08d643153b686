/*
 * Walks the first count entries of an array forward and backward as a read-only ListIterator. The
 * single cursor index sits between elements: next reads at it and then advances, while previous
 * steps back first and then reads. Each method that would change the list throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** A list iterator over the first count items of an array that cannot change the list. */
public final class FrozenIterator implements ListIterator {
    private final Object[] items;
    private final int count;
    /**
     * Cursor position between elements. Starting at 2 over three items, next returns items[2] and
     * leaves index at 3, while previous returns items[1] and leaves it at 1.
     */
    private int index;

    public FrozenIterator(Object[] items, int count, int index) {
        this.items = items;
        this.count = count;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < count;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return items[index++];
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return items[--index];
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
