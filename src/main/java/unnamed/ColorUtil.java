package unnamed;

/** Colour helpers for drawn effects. */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** The RGB of color with the alpha fraction (0 to 1) as its alpha byte. */
    public static int withAlpha(float alpha, int color) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (a << 24) | (color & 0xFFFFFF);
    }
}
