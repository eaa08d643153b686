package unnamed;

/**
 * A node of the composition's layout tree: its chain of modifier nodes (from head), its owner
 * once attached, its semantics id, its layout state and its child nodes.
 */
public final class LayoutTreeNode {

    /** The node's modifier nodes, from head. */
    public static final class NodeChain {
        public Object head;
    }

    public final NodeChain nodeChain = new NodeChain();
    public NodeOwner owner;
    public int semanticsId;
    public int state;
    public boolean deactivated;
    /** The layout nodes placed inside this one, in order. */
    public final NodeVector children = new NodeVector(new Object[16]);

    public NodeVector getChildren() {
        return children;
    }
}
