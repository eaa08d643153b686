package unnamed;

/** A modifier node that another node delegates to. */
public abstract class DelegatedNode extends ModifierNode {
}
