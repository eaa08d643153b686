package unnamed;

/** Padding values built from one padding in dp. */
public final class PaddingUtils {
    private PaddingUtils() {
    }

    /** The same padding of dp on every side; with bit 1 of defaults set, the default 0 instead. */
    public static PaddingValuesImpl all(float dp, int defaults) {
        float padding = (defaults & 1) != 0 ? 0.0f : dp;
        return new PaddingValuesImpl(padding, padding, padding, padding);
    }
}
