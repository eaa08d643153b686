package unnamed;

/**
 * One node of a layout node's modifier chain, as the chain walks see it: its own kind bits
 * (kindMask), those of itself and every node after it (aggregateKindMask), the next node, the
 * chain's first node (root) and whether it is attached.
 */
public abstract class ChainNode {
    public ChainNode root = this;
    public ChainNode next;
    public int kindMask;
    public int aggregateKindMask;
    public boolean attached;
}
