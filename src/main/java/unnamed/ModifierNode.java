package unnamed;

/**
 * One node of a modifier chain. node (also kind, state and delegate) is the node itself, as the
 * chain code reads it; child and next lead down the chain, nextSibling along a delegate list.
 * kindSet (also secondary) holds the node's own kind bits, aggregateKindSet (also lock) those of
 * the node and every node below it. coordinator places the node once it is attached.
 */
public abstract class ModifierNode implements Listener {
    public final ModifierNode node = this;
    public final ModifierNode kind = this;
    public final ModifierNode state = this;
    public final ModifierNode delegate = this;

    public ModifierNode child;
    public ModifierNode next;
    public ModifierNode nextSibling;

    public int kindSet;
    public int secondary;
    public int aggregateKindSet;
    public int lock;

    public LayoutCoordinator coordinator;

    public boolean attached;
    public boolean isAttached;
    public boolean enabled;
    public boolean dirty;
    public boolean isRemoved;
}
