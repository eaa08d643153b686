package unnamed;

/** Closes the current contour. */
public final class PathClose extends iu4 {
    public static final PathClose c = new PathClose();

    private PathClose() {
        super(false, false);
    }
}
