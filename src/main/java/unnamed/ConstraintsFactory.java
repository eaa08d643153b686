package unnamed;

/**
 * Packs layout constraints into a long: minimum width in bits 0-15, maximum width in 16-31,
 * minimum height in 32-47 and maximum height in 48-63. A maximum of 0xFFFF stands for no limit.
 */
public final class ConstraintsFactory {

    public static final int INFINITY = Integer.MAX_VALUE;
    private static final long UNBOUNDED = 0xFFFFL;

    private ConstraintsFactory() {
    }

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return field(minWidth) | max(maxWidth) << 16 | field(minHeight) << 32 | max(maxHeight) << 48;
    }

    /** Bits 1, 2, 4 and 8 of mask leave minWidth, maxWidth, minHeight and maxHeight at 0, no limit, 0 and no limit. */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return create((mask & 1) != 0 ? 0 : minWidth, (mask & 2) != 0 ? INFINITY : maxWidth,
                (mask & 4) != 0 ? 0 : minHeight, (mask & 8) != 0 ? INFINITY : maxHeight);
    }

    /** The maximum width of packed constraints, INFINITY when unbounded. */
    public static int maxWidth(long constraints) {
        long value = constraints >>> 16 & UNBOUNDED;
        return value == UNBOUNDED ? INFINITY : (int) value;
    }

    /** The maximum height of packed constraints, INFINITY when unbounded. */
    public static int maxHeight(long constraints) {
        long value = constraints >>> 48 & UNBOUNDED;
        return value == UNBOUNDED ? INFINITY : (int) value;
    }

    private static long field(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("size must be >= 0 but was " + size);
        }
        return Math.min(size, UNBOUNDED - 1);
    }

    private static long max(int size) {
        return size == INFINITY ? UNBOUNDED : field(size);
    }
}
