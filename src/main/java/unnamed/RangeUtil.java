package unnamed;

/** Text ranges packed in a long: the start in the high 32 bits, the end in the low 32. */
public final class RangeUtil {
    private RangeUtil() {
    }

    public static long range(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
