package unnamed;

import java.util.List;
import java.util.Objects;

/** A read-only list; copyOf makes one from a list's elements, none of which may be null. */
public abstract class NullableValueSource extends ImmutableList {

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
}
