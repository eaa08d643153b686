package unnamed;

/** Preference keys of list entries: a base name with the entry's index appended. */
public final class KeyUtils {
    private KeyUtils() {
    }

    public static String withIndex(int index, String base) {
        return base + index;
    }
}
