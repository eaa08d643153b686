/*
 * Every index is out of range, so each call to get throws and size is 0; INSTANCE, E and kind all
 * refer to one object.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/** The one shared empty, read-only list. */
public final class EmptyList extends AbstractList implements RandomAccess, Serializable {

    public static final EmptyList INSTANCE = new EmptyList();
    /** The same instance, under the name some readers use. */
    public static final EmptyList E = INSTANCE;
    public static final EmptyList kind = INSTANCE;

    private EmptyList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + '.');
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }

    /**
     * Deserializing hands back INSTANCE instead of a new copy, so the list stays one object across
     * serialization.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
