package unnamed;

/** A modifier node that delegates to a chain of other nodes, starting at delegate. */
public class DelegatingModifierNode extends ModifierNode {

    public ModifierNode delegate;
}
