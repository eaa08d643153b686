/*
 * Tests objects against one held collection. Modes 0 and 1 report whether the collection contains
 * the argument; any other mode treats the argument as a List and keeps only the elements found in
 * the collection.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionFilter
implements CollectionPredicate {
    public final byte mode;
    public final Collection collection;

    public CollectionFilter(Collection collection, byte by2) {
        this.mode = by2;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object object) {
        return filter(object);
    }

    public final Object filter(Object object) {
        byte by2 = this.mode;
        Collection collection = this.collection;
        switch (by2) {
            // retainAll changes the passed list in place, and its result, true if anything was
            // removed, is returned boxed.
            default: {
                return ((List)object).retainAll(collection);
            }
            case 1: {
                return collection.contains(object);
            }
            case 0: 
        }
        return collection.contains(object);
    }
}
