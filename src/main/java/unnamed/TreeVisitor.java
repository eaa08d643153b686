/*
 * Callbacks for visiting tree nodes with their parent and path, and for receiving keyed values.
 */
package unnamed;

import java.util.ArrayList;

public interface TreeVisitor {
    void traverse(TreeNode node, int order, ArrayList path, TreeNode parent);

    void handleEvent(ComputeHolder requestId, Object value);
}
