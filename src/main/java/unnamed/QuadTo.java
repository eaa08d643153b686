package unnamed;

/** A quadratic curve to (e, f) with control point (c, d). */
public final class QuadTo extends PathNode {
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public QuadTo(float c, float d, float e, float f) {
        super(false, true);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
