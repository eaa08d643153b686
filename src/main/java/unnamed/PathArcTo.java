package unnamed;

/**
 * An elliptical arc to (h, i): radii c and d, the ellipse turned by e degrees; f picks the larger arc and g the one
 * drawn in the positive direction.
 */
public final class PathArcTo extends PathNode {
    public final float c;
    public final float d;
    public final float e;
    public final boolean f;
    public final boolean g;
    public final float h;
    public final float i;

    public PathArcTo(float c, float d, float e, boolean f, boolean g, float h, float i) {
        super(false, false);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
