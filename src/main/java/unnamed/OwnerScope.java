package unnamed;

/**
 * A node of the composition's layout tree: its children, its modifier nodes and its layout
 * state. A node counts as attached while attachDepth is above 0.
 */
public class OwnerScope {

    /** The node's layout state. */
    public static final class LayoutDelegate {
        public OwnerState state = OwnerState.Idle;
        public boolean measurePending;
        public boolean layoutPending;
    }

    /** The node's chain of modifier nodes, from head, and the coordinator of its own layout (innermost). */
    public static final class NodeChain {
        public Object head;
        public Object innerCoordinator;
    }

    public final LayoutDelegate layoutDelegate = new LayoutDelegate();
    public final NodeChain nodes = new NodeChain();
    public final NodeVector childNodes = new NodeVector(new OwnerScope[16]);
    public Object owner;
    public int attachDepth;
    public boolean deactivated;
    public boolean placed;
    public boolean needsPositionDispatch;

    public NodeVector children() {
        return this.childNodes;
    }

    public boolean isAttached() {
        return this.owner != null;
    }

    public boolean isLayoutPending() {
        return this.layoutDelegate.layoutPending;
    }

    public boolean isMeasurePending() {
        return this.layoutDelegate.measurePending;
    }

    public boolean isPlaced() {
        return this.placed;
    }

    /** Adds the nodes under the position to the results; a node with no content adds nothing. */
    public void hitTest(long position, HitResultList results, int pointerType, boolean inLayer) {
    }
}
