package unnamed;

/** A line to (c, d). */
public final class PathLineTo extends iu4 {
    public final float c;
    public final float d;

    public PathLineTo(float c, float d) {
        super(false, false);
        this.c = c;
        this.d = d;
    }
}
