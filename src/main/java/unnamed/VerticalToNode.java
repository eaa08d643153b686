package unnamed;

/** One path command parsed from path data: a vertical line to an absolute y. */
public final class VerticalToNode {
    public final float y;

    public VerticalToNode(float y) {
        this.y = y;
    }
}
