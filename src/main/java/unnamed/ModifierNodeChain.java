package unnamed;

/** A layout node's modifier chain: e its owner, f its tail, g its head. */
public class ModifierNodeChain {
    public Object e;
    public TailModifierNode f = new TailModifierNode();
    public ModifierChainNode g = f;

    /** The chain's head node. */
    public ModifierChainNode b() {
        return g;
    }
}
