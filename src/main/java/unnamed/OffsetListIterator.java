/*
 * ListIterator over a backing list that keeps one int index and reads it in one of two cursor
 * conventions chosen by mode. In mode 0 the index sits on the element last returned; in mode 1
 * (and any other value) it sits on the next one to return, so each operation is shifted by one
 * between the modes. Every edit goes straight to the list, with no check for changes made behind
 * the iterator.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class OffsetListIterator implements ListIterator, CursorIterator {
    public final byte mode;
    public final List list;
    public int index;

    // Mode 0 keeps the index on the element last returned, mode 1 on the next one to return.
    public OffsetListIterator(List list, int startIndex, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.list = list;
                index = startIndex;
                break;
            default:
                this.list = list;
                // Mode 0 starts one before startIndex, so the first next() still returns element
                // startIndex; with startIndex 0, index is -1 and next() moves it to 0.
                index = startIndex - 1;
                break;
        }
    }

    @Override
    public final void add(Object obj) {
        switch (mode) {
            case 0:
                list.add(++index, obj);
                break;
            case 1:
            default:
                list.add(index, obj);
                index++;
                break;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // Mode 0 example: with size 3 and index 2 the last element was just returned, so 2
                // < 2 is false.
                return this.index < this.list.size() - 1;
            case 1:
            default:
                return this.index < this.list.size();
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (mode) {
            case 0:
                // In mode 0, index 0 still has a previous element, because the cursor stands on
                // it.
                return this.index >= 0;
            case 1:
            default:
                return this.index > 0;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                return this.list.get(++index);
            case 1:
            default:
                return this.list.get(index++);
        }
    }

    @Override
    public final int nextIndex() {
        switch (mode) {
            case 0:
                return this.index + 1;
            case 1:
            default:
                return this.index;
        }
    }

    @Override
    public final Object previous() {
        switch (mode) {
            case 0:
                // Mode 0 returns the element under the cursor and then steps back, which matches
                // previousIndex returning index.
                return this.list.get(this.index--);
            case 1:
            default:
                return this.list.get(--index);
        }
    }

    @Override
    public final int previousIndex() {
        switch (mode) {
            case 0:
                return index;
            case 1:
            default:
                return index - 1;
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                // After next(), both modes remove the element just returned and leave the cursor
                // so that the following next() returns the element after it.
                list.remove(index);
                index--;
                break;
            case 1:
            default:
                list.remove(--index);
                break;
        }
    }

    @Override
    public final void set(Object obj) {
        switch (mode) {
            case 0:
                list.set(index, obj);
                break;
            case 1:
            default:
                // Mode 1 writes at index - 1, the element last returned by next().
                list.set(index - 1, obj);
                break;
        }
    }
}
