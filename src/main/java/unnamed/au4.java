package unnamed;

/** A horizontal line by c. */
public final class au4 extends iu4 {
    public final float c;

    public au4(float c) {
        super(false, false);
        this.c = c;
    }
}
