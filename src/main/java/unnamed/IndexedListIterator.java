/*
 * Read-only bidirectional ListIterator over an ImmutableList that starts at a given index. It
 * captures the list size at construction and moves a cursor between 0 and that size. add and set
 * always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends ListIteratorBase implements ListIterator {
    public final int size;
    public int cursor;
    public final ImmutableList list;

    public IndexedListIterator(ImmutableList immutableList, int i) {
        super((byte) 2);
        int iSize = immutableList.size();
        // The start index may equal the size, which places the cursor after the last element, so
        // for a 3-element list any start from 0 to 3 is accepted.
        if (i < 0 || i > iSize) {
            Failures.indexOutOfBounds(ThemeHolder.outOfBoundsMessage("index", i, iSize));
            throw null;
        }
        this.size = iSize;
        this.cursor = i;
        this.list = immutableList;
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
        // The bound is the size captured at construction, not the list's current size.
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (this.hasNext()) {
            // The element at the cursor is read before the cursor advances, so calling next()
            // right after previous() returns the same element again.
            return this.elementAt(this.cursor++);
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.elementAt(--this.cursor);
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.cursor - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
