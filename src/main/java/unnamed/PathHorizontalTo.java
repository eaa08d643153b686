package unnamed;

/** A horizontal line to x c. */
public final class PathHorizontalTo extends iu4 {
    public final float c;

    public PathHorizontalTo(float c) {
        super(false, false);
        this.c = c;
    }
}
