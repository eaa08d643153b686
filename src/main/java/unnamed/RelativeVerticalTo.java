package unnamed;

/** A vertical line by c. */
public final class RelativeVerticalTo extends PathNode {
    public final float c;

    public RelativeVerticalTo(float c) {
        super(false, false);
        this.c = c;
    }
}
