package unnamed;

/** A cubic curve by (e, f) with second control point (c, d), its first the reflection of the last one; all relative. */
public final class RelativeReflectiveCurveTo extends PathNode {
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public RelativeReflectiveCurveTo(float c, float d, float e, float f) {
        super(true, false);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
