package unnamed;

/** The tail node of a modifier chain. */
public class TailModifierNode extends ModifierChainNode {
}
