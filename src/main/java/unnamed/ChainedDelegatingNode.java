package unnamed;

/**
 * A modifier node that hands part of its work to other nodes: N0 adds a node to the front of its
 * delegates (linked by nextSibling) and merges the node's kinds into its own.
 */
public abstract class ChainedDelegatingNode extends DelegatingModifierNode {
    public final ModifierNode N0(ModifierNode node) {
        node.nextSibling = this.delegate;
        this.delegate = node;
        this.kindSet |= node.kindSet;
        this.aggregateKindSet |= node.aggregateKindSet | node.kindSet;
        node.coordinator = this.coordinator;
        node.attached = this.attached;
        node.isAttached = this.isAttached;
        return node;
    }
}
