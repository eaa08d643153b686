package unnamed;

/** The owner of a layout node. */
public final class OwnerLookup {
    private OwnerLookup() {
    }

    /** The node's owner; a node without one is not attached, which fails. */
    public static NodeOwner requireOwner(LayoutTreeNode node) {
        if (node.owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return node.owner;
    }
}
