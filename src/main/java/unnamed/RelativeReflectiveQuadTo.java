package unnamed;

/** A quadratic curve by (c, d), its control point the reflection of the last one. */
public final class RelativeReflectiveQuadTo extends PathNode {
    public final float c;
    public final float d;

    public RelativeReflectiveQuadTo(float c, float d) {
        super(false, true);
        this.c = c;
        this.d = d;
    }
}
