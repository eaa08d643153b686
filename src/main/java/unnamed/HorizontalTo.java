package unnamed;

/** A horizontal line to x c. */
public final class HorizontalTo extends PathNode {
    public final float c;

    public HorizontalTo(float c) {
        super(false, false);
        this.c = c;
    }
}
