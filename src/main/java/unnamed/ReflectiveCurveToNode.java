package unnamed;

/** One path command parsed from path data: a smooth cubic curve (first control point mirrored) to an absolute point. */
public final class ReflectiveCurveToNode {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public ReflectiveCurveToNode(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
