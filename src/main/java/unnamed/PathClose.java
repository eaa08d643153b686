package unnamed;

/** Closes the current contour. */
public final class PathClose extends PathNode {
    public static final PathClose c = new PathClose();

    private PathClose() {
        super(false, false);
    }
}
