package unnamed;

/** A line to (c, d). */
public final class tt4 extends iu4 {
    public final float c;
    public final float d;

    public tt4(float c, float d) {
        super(false, false);
        this.c = c;
        this.d = d;
    }
}
