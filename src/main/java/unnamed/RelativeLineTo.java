package unnamed;

/** A line by (c, d). */
public final class RelativeLineTo extends PathNode {
    public final float c;
    public final float d;

    public RelativeLineTo(float c, float d) {
        super(false, false);
        this.c = c;
        this.d = d;
    }
}
