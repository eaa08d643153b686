package unnamed;

/** One path command parsed from path data: a smooth quadratic curve to an absolute point. */
public final class ReflectiveQuadToNode {
    public final float x;
    public final float y;

    public ReflectiveQuadToNode(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
