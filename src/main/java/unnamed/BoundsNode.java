package unnamed;

/**
 * The node of a modifier that bounds its content: the left, top, right and bottom limits in dp
 * (NaN where unspecified), and whether they apply.
 */
public final class BoundsNode extends ModifierNode {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean enabled;
}
