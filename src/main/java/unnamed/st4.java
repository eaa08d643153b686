package unnamed;

/** A horizontal line to x c. */
public final class st4 extends iu4 {
    public final float c;

    public st4(float c) {
        super(false, false);
        this.c = c;
    }
}
