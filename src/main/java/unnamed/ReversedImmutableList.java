/*
 * Read-only view that shows another FrozenList in reverse order without copying it. Every
 * index-based operation maps position i to size - 1 - i in the forward list. reverse returns the
 * forward list itself, so reversing twice gives back the original object.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedImmutableList extends FrozenList {
    public final transient FrozenList forwardList;

    public ReversedImmutableList(FrozenList forwardList) {
        this.forwardList = forwardList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.forwardList.contains(obj);
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.forwardList.size());
        // For a list of size 5, index 0 reads forward index 4 and index 4 reads forward index 0.
        return this.forwardList.get((this.forwardList.size() - 1) - i);
    }

    @Override
    public final boolean isPartialView() {
        // The view holds no elements of its own, so it takes its partial-view status from the
        // forward list.
        return this.forwardList.isPartialView();
    }

    @Override
    public final int indexOf(Object obj) {
        // The first match in reversed order is the last match going forward. With forward size 5
        // and the last match at 3, the result is 1.
        int lastIndexOf = this.forwardList.lastIndexOf(obj);
        if (lastIndexOf >= 0) {
            return (this.forwardList.size() - 1) - lastIndexOf;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int indexOf = this.forwardList.indexOf(obj);
        if (indexOf >= 0) {
            return (this.forwardList.size() - 1) - indexOf;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final FrozenList reverse() {
        return this.forwardList;
    }

    @Override
    public final int size() {
        return this.forwardList.size();
    }

    @Override
    public final FrozenList subList(int i, int i2) {
        // The reversed range [i, i2) covers the forward range [size - i2, size - i), which is then
        // reversed. For size 5 and the range [1, 3), the forward slice is [2, 4).
        IndexChecks.checkPositionIndexes(i, i2, this.forwardList.size());
        FrozenList list = this.forwardList;
        return list.subList(list.size() - i2, this.forwardList.size() - i).reverse();
    }
}
