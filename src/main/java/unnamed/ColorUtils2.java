package unnamed;

import android.graphics.Color;

/** Colour arithmetic: blending, relative luminance, contrast and HSL. */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** color moved toward other by ratio (0 keeps color, 1 gives other); alpha is kept. */
    public static int blend(int color, float ratio, int other) {
        float keep = 1f - ratio;
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * keep + Color.red(other) * ratio),
                Math.round(Color.green(color) * keep + Color.green(other) * ratio),
                Math.round(Color.blue(color) * keep + Color.blue(other) * ratio));
    }

    /** foreground drawn over background, by foreground's alpha. */
    public static int blendColors(int background, int foreground) {
        float alpha = Color.alpha(foreground) / 255f;
        return Color.rgb(
                Math.round(Color.red(foreground) * alpha + Color.red(background) * (1f - alpha)),
                Math.round(Color.green(foreground) * alpha + Color.green(background) * (1f - alpha)),
                Math.round(Color.blue(foreground) * alpha + Color.blue(background) * (1f - alpha)));
    }

    /** The WCAG relative luminance, 0 for black to 1 for white. */
    public static double luminance(int color) {
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color)) + 0.0722 * channel(Color.blue(color));
    }

    private static double channel(int value) {
        double c = value / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    /** The WCAG contrast ratio of two opaque colours, 1 to 21. */
    public static double contrastRatio(int first, int second) {
        double a = luminance(first) + 0.05;
        double b = luminance(second) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /** color with the alpha given (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /** Fills hsl with hue (0-360), saturation and lightness (0-1) of the RGB channels. */
    public static void rgbToHsl(int red, int green, int blue, float[] hsl) {
        float r = red / 255f;
        float g = green / 255f;
        float b = blue / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float l = (max + min) / 2f;
        float h;
        float s;
        if (max == min) {
            h = 0f;
            s = 0f;
        } else {
            if (max == r) {
                h = ((g - b) / delta) % 6f;
            } else if (max == g) {
                h = (b - r) / delta + 2f;
            } else {
                h = (r - g) / delta + 4f;
            }
            s = delta / (1f - Math.abs(2f * l - 1f));
        }
        h = (h * 60f) % 360f;
        if (h < 0) {
            h += 360f;
        }
        hsl[0] = Math.max(0f, Math.min(360f, h));
        hsl[1] = Math.max(0f, Math.min(1f, s));
        hsl[2] = Math.max(0f, Math.min(1f, l));
    }
}
