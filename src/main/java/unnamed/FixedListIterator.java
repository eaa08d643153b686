/*
 * Read-only ListIterator over a ReadOnlyList, bounded by the list size captured at construction.
 * next and previous move one cursor index and fetch through elementAt. add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class FixedListIterator extends ListIteratorBase implements ListIterator {

    /**
     * Snapshot of the list size, taken once in the constructor; hasNext compares against it, so
     * elements appended to the list later are never reached.
     */
    public final int size;

    /**
     * Cursor sits between elements: next returns the element at index and then advances, while
     * previous steps back first and then returns. For example, at index 2, next yields element 2
     * and leaves 3, and previous then yields element 2 again.
     */
    public int index;

    public final ReadOnlyList list;

    public FixedListIterator(ReadOnlyList source, int i) {
        super((byte) 3);
        this.list = source;
        int size = source.size();
        // Accepts 0 through size inclusive. Starting at size places the cursor past the end, where
        // hasNext is false and previous still works.
        if (i >= 0 && i <= size) {
            this.index = i;
            this.size = size;
        } else {
            Errors.indexOutOfBounds(InputValidator.s("index", i, size));
            throw null;
        }
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            return elementAt(this.index++);
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--this.index);
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Gives -1 at the start of the list, following the ListIterator convention.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
