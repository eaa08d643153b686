package unnamed;

/** Size preconditions. */
public final class SizeChecks {
    private SizeChecks() {
    }

    /** The size, if not negative; else IllegalArgumentException naming it. */
    public static int checkNonNegative(int size, String name) {
        if (size < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + size);
        }
        return size;
    }
}
