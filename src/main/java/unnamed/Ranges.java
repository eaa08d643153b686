package unnamed;

/** Ranges of ints. */
public final class Ranges {
    private Ranges() {
    }

    /** From from up to, but not including, to; empty when to is not above from. */
    public static IndexRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return new IndexRange(1, 0);
        }
        return new IndexRange(from, to - 1);
    }
}
