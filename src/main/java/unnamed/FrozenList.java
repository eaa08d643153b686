package unnamed;

import java.util.AbstractList;

/** A list that cannot change; isPartialView tells whether it is a view of a larger backing array. */
public abstract class FrozenList extends AbstractList {

    public boolean isPartialView() {
        return false;
    }

    /** The same elements in reverse order, read from this list without copying. */
    public FrozenList reverse() {
        return new ReversedImmutableList(this);
    }

    /** The elements from fromIndex up to toIndex, read from this list without copying. */
    @Override
    public FrozenList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        final FrozenList backing = this;
        final int offset = fromIndex;
        final int length = toIndex - fromIndex;
        return new FrozenList() {
            @Override
            public Object get(int index) {
                return backing.get(offset + IndexChecks.checkElementIndex(index, length));
            }

            @Override
            public int size() {
                return length;
            }

            @Override
            public boolean isPartialView() {
                return true;
            }
        };
    }
}
