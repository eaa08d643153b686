package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Lists mapped item by item. */
public final class ListTransforms {
    private ListTransforms() {
    }

    /** A new list of function applied to each item, in order. */
    public static List transform(List items, CollectionPredicate function) {
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            result.add(function.invoke(item));
        }
        return result;
    }
}
