/*
 * These are static helpers on plain lists. plus, concat and withoutFirst copy into a new ArrayList
 * and leave their inputs unchanged, while removeLast changes the list it is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Operations on lists that give new lists (plus, concat, withoutFirst) or read or trim them. */
public final class ListOps {
    private ListOps() {
    }

    public static List plus(List list, Object element) {
        // The list is sized for one extra element, so the add never has to grow its storage.
        ArrayList result = new ArrayList(list.size() + 1);
        result.addAll(list);
        result.add(element);
        return result;
    }

    public static List concat(List first, List second) {
        ArrayList result = new ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            // first and removeLast throw on an empty list, whereas lastOrNull gives null and
            // withoutFirst gives a new empty list.
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static List withoutFirst(List list) {
        return list.isEmpty() ? new ArrayList() : new ArrayList(list.subList(1, list.size()));
    }

    public static Object removeLast(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }
}
