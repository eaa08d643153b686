package unnamed;

/** Tests on rectangles. */
public final class BoundsUtil {
    private BoundsUtil() {
    }

    /** Whether the point lies in the rectangle, its edges included. */
    public static boolean contains(Bounds bounds, float x, float y) {
        return x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom;
    }
}
