package unnamed;

/** A modifier node that asks for its layout rectangle's changes; E is the node itself. */
public class LayoutRectObserverNode extends ModifierChainNode {
    public final ModifierChainNode E = this;
    /** The coordinator that lays the node out, once it is placed. */
    public NodeCoordinator coordinator;
}
