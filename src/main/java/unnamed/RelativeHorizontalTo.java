package unnamed;

/** A horizontal line by c. */
public final class RelativeHorizontalTo extends PathNode {
    public final float c;

    public RelativeHorizontalTo(float c) {
        super(false, false);
        this.c = c;
    }
}
