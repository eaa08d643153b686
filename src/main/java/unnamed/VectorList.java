/*
 * A read-only List view over an ObjectVector whose size is the vector's secondary field; add and
 * set keep AbstractList's throwing defaults.
 */
package unnamed;

import java.util.AbstractList;

/** An ObjectVector seen as a list (primary is the vector). */
public final class VectorList extends AbstractList {
    public final ObjectVector primary;

    public VectorList(ObjectVector primary) {
        this.primary = primary;
    }

    @Override
    public Object get(int index) {
        // With size 3, index 3 or -1 throws here before the vector is read.
        if (index < 0 || index >= primary.secondary) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + primary.secondary);
        }
        return primary.get(index);
    }

    @Override
    public int size() {
        return primary.secondary;
    }
}
