package unnamed;

/** Moves the pen by (c, d). */
public final class RelativeMoveTo extends PathNode {
    public final float c;
    public final float d;

    public RelativeMoveTo(float c, float d) {
        super(false, false);
        this.c = c;
        this.d = d;
    }
}
