package unnamed;

/** A quadratic curve by (e, f) with control point (c, d), relative. */
public final class RelativeQuadTo extends PathNode {
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public RelativeQuadTo(float c, float d, float e, float f) {
        super(false, true);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
