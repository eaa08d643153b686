package unnamed;

import android.util.SparseArray;

/**
 * The layout nodes that autofill knows, by semantics id, and their bounds: bounds.values holds
 * two longs a node, at the node's place in nodesById times two.
 */
public final class NodeBoundsIndex {
    public final SparseArray nodesById = new SparseArray();
    public DateFormatter bounds;

    /** Where the node's two bound values start in bounds.values; negative when it is not indexed. */
    public int indexOf(LayoutTreeNode node) {
        return nodesById.indexOfValue(node) * 2;
    }
}
