package unnamed;

/** Arithmetic for stepped ranges. */
public final class Progressions {

    private Progressions() {
    }

    /**
     * The last value that a progression from start towards end by step reaches, not passing end.
     * For 8 down to 0 by -2 that is 0; for 7 down to 0 by -2 it is 1.
     */
    public static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    private static int differenceModulo(int a, int b, int c) {
        return Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c);
    }
}
