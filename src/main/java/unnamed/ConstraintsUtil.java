package unnamed;

/**
 * Reads and changes layout constraints packed by ConstraintsFactory (minimum and maximum width and
 * height; a maximum of Integer.MAX_VALUE has no limit).
 */
public final class ConstraintsUtil {
    private ConstraintsUtil() {
    }

    public static int minWidth(long constraints) {
        return (int) (constraints & 0xFFFFL);
    }

    public static int maxWidth(long constraints) {
        return ConstraintsFactory.maxWidth(constraints);
    }

    public static int minHeight(long constraints) {
        return (int) (constraints >>> 32 & 0xFFFFL);
    }

    public static int maxHeight(long constraints) {
        return ConstraintsFactory.maxHeight(constraints);
    }

    public static int getMinWidth(long constraints) {
        return minWidth(constraints);
    }

    public static int getMaxWidth(long constraints) {
        return maxWidth(constraints);
    }

    public static int getMaxHeight(long constraints) {
        return maxHeight(constraints);
    }

    public static boolean hasBoundedWidth(long constraints) {
        return maxWidth(constraints) != ConstraintsFactory.INFINITY;
    }

    /**
     * The constraints with new bounds; bits 1, 2, 4 and 8 of keep leave the minimum width, maximum
     * width, minimum height and maximum height as they were.
     */
    public static long copy(long constraints, int minWidth, int maxWidth, int minHeight, int maxHeight, int keep) {
        return ConstraintsFactory.create(
                (keep & 1) != 0 ? minWidth(constraints) : minWidth,
                (keep & 2) != 0 ? maxWidth(constraints) : maxWidth,
                (keep & 4) != 0 ? minHeight(constraints) : minHeight,
                (keep & 8) != 0 ? maxHeight(constraints) : maxHeight);
    }

    /** The constraints grown (or shrunk, for negative amounts) by horizontal and vertical pixels; no limit stays. */
    public static long offset(int horizontal, int vertical, long constraints) {
        return ConstraintsFactory.create(
                Math.max(0, minWidth(constraints) + horizontal), addToMax(maxWidth(constraints), horizontal),
                Math.max(0, minHeight(constraints) + vertical), addToMax(maxHeight(constraints), vertical));
    }

    private static int addToMax(int max, int amount) {
        return max == ConstraintsFactory.INFINITY ? max : Math.max(0, max + amount);
    }

    public static int constrainWidth(int width, long constraints) {
        return Math.max(minWidth(constraints), Math.min(width, maxWidth(constraints)));
    }

    public static int constrainHeight(int height, long constraints) {
        return Math.max(minHeight(constraints), Math.min(height, maxHeight(constraints)));
    }
}
