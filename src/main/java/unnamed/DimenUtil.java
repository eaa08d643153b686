package unnamed;

/** Pixel sizes from dp. */
public final class DimenUtil {
    private DimenUtil() {
    }

    /** dp at the density, rounded, and at least min pixels. */
    public static int scaledPx(float density, float dp, int min) {
        return Math.max(min, Math.round(dp * density));
    }
}
