package unnamed;

/** Moves the pen to (c, d). */
public final class ut4 extends PathNode {
    public final float c;
    public final float d;

    public ut4(float c, float d) {
        super(false, false);
        this.c = c;
        this.d = d;
    }
}
