package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

/** Layout nodes kept in the order of the comparator (BarFactory.NODE_ORDER: by depth). */
public final class SortedNodeSet extends TreeSet<Object> {
    public SortedNodeSet(Comparator<Object> comparator) {
        super(comparator);
    }
}
