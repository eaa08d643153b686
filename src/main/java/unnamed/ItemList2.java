/*
 * Wraps an ArrayList of items: equality and hash code come from the list contents, and iteration
 * walks the list directly. asString only has a value when exactly one item is held.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList2
        extends ItemBase
        implements Iterable {
    public final ArrayList items = new ArrayList();

    @Override
    public final boolean equals(Object obj) {
        return obj == this ||
                obj instanceof ItemList2 && ((ItemList2) obj).items.equals(items);
    }

    @Override
    public final String asString() {
        int size = items.size();
        if (size == 1) {
            return ((ItemBase) items.get(0)).asString();
        }
        // For an empty list the message reads "Array must have size 1, but has size 0". The
        // builder capacity is 37 plus the digit count of the size. null is returned only if
        // stateError returns normally.
        Logger2.stateError(PrefsUtil.appendNumber(size, "Array must have size 1, but has size ", new StringBuilder(String.valueOf(size).length() + 37)));
        return null;
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return items.iterator();
    }
}
