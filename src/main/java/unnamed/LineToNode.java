package unnamed;

/** One path command parsed from path data: a line to an absolute point. */
public final class LineToNode {
    public final float x;
    public final float y;

    public LineToNode(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
