package unnamed;

/** Conversions into packed colour longs (an sRGB colour keeps its ARGB in the high 32 bits). */
public final class ColorConversions {
    private ColorConversions() {
    }

    /** The sRGB colour of a 32-bit ARGB value. */
    public static long fromArgb(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }
}
