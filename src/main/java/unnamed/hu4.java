package unnamed;

/** A vertical line to y c. */
public final class hu4 extends PathNode {
    public final float c;

    public hu4(float c) {
        super(false, false);
        this.c = c;
    }
}
