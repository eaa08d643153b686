package unnamed;

/** A quadratic curve to (c, d), its control point the reflection of the last one. */
public final class xt4 extends PathNode {
    public final float c;
    public final float d;

    public xt4(float c, float d) {
        super(false, true);
        this.c = c;
        this.d = d;
    }
}
