package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/** List helpers. */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** The first element; throws on an empty list. */
    public static Object C(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The last element; throws on an empty list. */
    public static Object J(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** A copy of the elements as a list, so the source may change while the copy is walked. */
    public static List T(Iterable iterable) {
        ArrayList copy = new ArrayList();
        for (Object o : iterable) {
            copy.add(o);
        }
        return copy;
    }
}
