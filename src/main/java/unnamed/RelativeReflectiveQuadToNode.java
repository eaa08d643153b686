package unnamed;

/** One path command parsed from path data: a smooth quadratic curve given relatively. */
public final class RelativeReflectiveQuadToNode {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadToNode(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
