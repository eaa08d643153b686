package unnamed;

/** Helpers for two ints packed in a long (the first in the high 32 bits): isEqual compares two. */
public final class PackedSizes {
    private PackedSizes() {
    }

    public static boolean isEqual(long first, long second) {
        return first == second;
    }
}
