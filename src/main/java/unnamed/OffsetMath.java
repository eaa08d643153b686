package unnamed;

/** Sums of packed integer offsets (x in the high 32 bits, y in the low 32). */
public final class OffsetMath {
    private OffsetMath() {
    }

    public static long add(long a, long b) {
        int x = (int) (a >> 32) + (int) (b >> 32);
        int y = (int) a + (int) b;
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    public static long plus(long a, long b) {
        return add(a, b);
    }
}
