/*
 * Presents a read-only indexed view over a backing array that stores each element in one slot of a
 * pair.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends IndexedListBase
{
    public final transient Object[] elements;
    public final transient boolean hasLeadingPad;
    public final transient int length;

    public ImmutableArrayList(Object elements[], int padFlag, int size)
    {
        this.elements = elements;
        hasLeadingPad = padFlag != 0;
        length = size;
    }

    @Override
    public final Object get(int idx)
    {
        IndexChecks.checkElementIndex(idx, length);
        // elements are stored in pairs; the flag selects the second slot of each pair
        idx += idx + (hasLeadingPad ? 1 : 0);
        Object obj = elements[idx];
        // A null in the chosen slot throws instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean isPartial()
    {
        return true;
    }

    @Override
    public final int size()
    {
        return length;
    }
}
