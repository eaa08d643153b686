package unnamed;

import java.util.Comparator;

/** Orders layout nodes for dispatch: deeper nodes (more attach depth) after shallower ones. */
public final class SortComparator implements Comparator<Object> {

    public static final SortComparator INSTANCE = new SortComparator();

    private SortComparator() {
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((OwnerScope) a).attachDepth, ((OwnerScope) b).attachDepth);
    }
}
