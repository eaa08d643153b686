package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A set view over the keys of a map. Elements added here are stored with the value Boolean.TRUE.
 */
public class MapBackedSet extends AbstractSet
        implements Serializable {
    private static final long serialVersionUID = -8347878570391674042L;

    /** The backing map whose keys form the set. */
    public final AbstractMap backingMap;

    /**
     * Creates a new set backed by the given map.  The set will contain any
     * elements added to the map, and as elements are removed from the set,
     * they will be removed from the map as well.
     *
     * @param backingMap the map backing the set
     */
    public MapBackedSet(AbstractMap backingMap) {
        this.backingMap = backingMap;
    }

    /**
     * Clears the backing map.
     */
    @Override
    public final void clear() {
        backingMap.clear();
    }

    /**
     * Returns the size of the backing map.
     */
    @Override
    public final int size() {
        return backingMap.size();
    }

    @Override
    public final Iterator iterator() {
        // Removing through this iterator removes the mapping from the backing map.
        return backingMap.keySet().iterator();
    }

    /**
     * Adds the given element to the backing map, by mapping it with a
     * boolean value of <code>true</code>.
     *
     * @param o the object to add
     *
     * @return true if the map held no value for the element before
     */
    @Override
    public final boolean add(Object o) {
        // The return value depends on the previous value, so a key already mapped to null is
        // reported as newly added.
        return backingMap.put(o, Boolean.TRUE) == null;
    }

    /**
     * Returns whether the set contains the given object.
     *
     * @param obj the object to look for
     *
     * @return true if the object is a key of the backing map
     */
    @Override
    public final boolean contains(Object obj) {
        return backingMap.containsKey(obj);
    }

    /**
     * Removes the given object from the backing map.
     *
     * @param obj the object to remove
     *
     * @return true if the map held a value for the object
     */
    @Override
    public final boolean remove(Object obj) {
        // A key mapped to null is removed but reported as absent.
        return backingMap.remove(obj) != null;
    }
}
