package unnamed;

/** Moves the pen to (c, d). */
public final class MoveTo extends PathNode {
    public final float c;
    public final float d;

    public MoveTo(float c, float d) {
        super(false, false);
        this.c = c;
        this.d = d;
    }
}
