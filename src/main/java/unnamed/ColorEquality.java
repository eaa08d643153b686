package unnamed;

/** Equality of packed colour longs. */
public final class ColorEquality {
    private ColorEquality() {
    }

    public static boolean equalsColor(long first, long second) {
        return first == second;
    }
}
