package unnamed;

/** A quadratic curve to (c, d), its control point the reflection of the last one. */
public final class ReflectiveQuadTo extends PathNode {
    public final float c;
    public final float d;

    public ReflectiveQuadTo(float c, float d) {
        super(false, true);
        this.c = c;
        this.d = d;
    }
}
