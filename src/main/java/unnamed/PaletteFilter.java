package unnamed;

/**
 * Which colours a palette may pick from: the default leaves out colours that are close to black
 * (lightness 5% or less) or white (95% or more), and those near the red side of the hue circle
 * that a palette should not lead with (hue 10 to 37 degrees with saturation 82% or less).
 */
public class PaletteFilter {
    public boolean isAllowed(int rgb, float[] hsl) {
        return !isBlack(hsl) && !isWhite(hsl) && !isNearRedILine(hsl);
    }

    static boolean isBlack(float[] hsl) {
        return hsl[2] <= 0.05f;
    }

    static boolean isWhite(float[] hsl) {
        return hsl[2] >= 0.95f;
    }

    static boolean isNearRedILine(float[] hsl) {
        return hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f;
    }
}
