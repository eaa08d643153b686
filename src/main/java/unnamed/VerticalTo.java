package unnamed;

/** A vertical line to y c. */
public final class VerticalTo extends PathNode {
    public final float c;

    public VerticalTo(float c) {
        super(false, false);
        this.c = c;
    }
}
