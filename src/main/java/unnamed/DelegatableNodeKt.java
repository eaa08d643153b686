package unnamed;

/** Finds the layout node that a focus node belongs to. */
public final class DelegatableNodeKt {
    private DelegatableNodeKt() {
    }

    public static ComposeLayoutNode o(FocusTargetNode node) {
        ComposeLayoutNode layoutNode = new ComposeLayoutNode(0);
        layoutNode.attached = node.R;
        layoutNode.j0.g = node.E;
        return layoutNode;
    }

    public static ComposeLayoutNode o(ModifierChainNode node) {
        ComposeLayoutNode layoutNode = new ComposeLayoutNode(0);
        layoutNode.attached = node.R;
        layoutNode.j0.g = node;
        return layoutNode;
    }

    /** The coordinator that lays node out (kind names the node kind asked for). */
    public static NodeCoordinator m(LayoutRectObserverNode node, int kind) {
        return node.coordinator;
    }
}
