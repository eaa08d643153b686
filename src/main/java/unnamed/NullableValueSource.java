package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A read-only list; copyOf, fromArray and of make one from elements, none of which may be null.
 * EMPTY_CURSOR and EMPTY_ITERATOR walk no elements.
 */
public abstract class NullableValueSource extends ImmutableList implements ItemSequence {
    public static final ListCursor EMPTY_CURSOR = new EmptyCursor();
    public static final ItemIterator EMPTY_ITERATOR = new EmptyIterator();

    /** Whether the list is complete in itself, not a view of another. */
    public boolean isImmutable() {
        return !isPartial();
    }

    public static NullableValueSource copyOf(List list) {
        Object[] elements = list.toArray();
        for (Object element : elements) {
            Objects.requireNonNull(element);
        }
        return new ArrayCopy(elements);
    }

    /** The first count elements of the array. */
    public static NullableValueSource fromArray(Object[] elements, int count) {
        return copyOf(Arrays.asList(elements).subList(0, count));
    }

    /** The list of one element. */
    public static NullableValueSource of(Object element) {
        return new ArrayCopy(new Object[]{Objects.requireNonNull(element)});
    }

    /** The elements copied into an array of their own. */
    public static final class ArrayCopy extends NullableValueSource {
        public final Object[] elements;

        public ArrayCopy(Object[] elements) {
            this.elements = elements;
        }

        @Override
        public Object get(int index) {
            return elements[Preconditions.checkElementIndex(index, elements.length)];
        }

        @Override
        public int size() {
            return elements.length;
        }
    }

    /** A list cursor over no elements. */
    public static final class EmptyCursor implements ListCursor {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }

        @Override
        public boolean hasPrevious() {
            return false;
        }

        @Override
        public Object previous() {
            throw new NoSuchElementException();
        }

        @Override
        public int nextIndex() {
            return 0;
        }

        @Override
        public int previousIndex() {
            return -1;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void set(Object element) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(Object element) {
            throw new UnsupportedOperationException();
        }
    }

    /** An iterator over no elements. */
    public static final class EmptyIterator implements ItemIterator {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }
    }
}
