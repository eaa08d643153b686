package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** Collection helpers. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** The valid indices of the collection, 0 to size - 1. */
    public static IntProgression h(Collection collection) {
        return new IntProgression(0, collection.size() - 1, 1);
    }

    /** A new modifiable list of the elements. */
    public static ArrayList l(Object[] elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }
}
