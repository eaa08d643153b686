package unnamed;

/** A cubic curve to (g, h) with control points (c, d) and (e, f). */
public final class CurveTo extends PathNode {
    public final float c;
    public final float d;
    public final float e;
    public final float f;
    public final float g;
    public final float h;

    public CurveTo(float c, float d, float e, float f, float g, float h) {
        super(true, false);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
