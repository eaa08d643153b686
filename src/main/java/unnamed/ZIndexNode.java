package unnamed;

/** The node of a z-index modifier: the order its content is drawn in among its siblings. */
public final class ZIndexNode extends ModifierNode {
    public float zIndex;
}
