package unnamed;

/** A line to (c, d). */
public final class LineTo extends PathNode {
    public final float c;
    public final float d;

    public LineTo(float c, float d) {
        super(false, false);
        this.c = c;
        this.d = d;
    }
}
