package unnamed;

/** A line by (c, d). */
public final class bu4 extends iu4 {
    public final float c;
    public final float d;

    public bu4(float c, float d) {
        super(false, false);
        this.c = c;
        this.d = d;
    }
}
