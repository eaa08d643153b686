package unnamed;

/** Shared arrays of length 0. */
public final class EmptyArrays {
    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    private EmptyArrays() {
    }
}
