package unnamed;

/** Comparison of sizes in dp. */
public final class DpValues {
    private DpValues() {
    }

    public static boolean isEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
