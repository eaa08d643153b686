/*
 * Pairs a colour with its pixel count; getHsl converts the colour on its first call, caches the
 * array in hsl and returns that same array afterwards, so changing it changes later results.
 */
package unnamed;

import android.graphics.Color;

/** One colour of a palette with how many pixels carry it. */
public final class Swatch {
    public final int rgb;
    public final int d;
    public final int population;
    private float[] hsl;

    public Swatch(int rgb, int population) {
        this.rgb = rgb;
        this.d = rgb;
        this.population = population;
    }

    /** Hue (0-360), saturation and lightness (0-1). */
    public float[] getHsl() {
        if (hsl == null) {
            float r = Color.red(rgb) / 255f;
            float g = Color.green(rgb) / 255f;
            float b = Color.blue(rgb) / 255f;
            float max = Math.max(r, Math.max(g, b));
            float min = Math.min(r, Math.min(g, b));
            float l = (max + min) / 2f;
            float h = 0f;
            float s = 0f;
            // A grey, where max equals min, keeps hue and saturation at 0.
            if (max != min) {
                float delta = max - min;
                s = l > 0.5f ? delta / (2f - max - min) : delta / (max + min);
                if (max == r) {
                    h = ((g - b) / delta) % 6f;
                } else if (max == g) {
                    h = (b - r) / delta + 2f;
                } else {
                    h = (r - g) / delta + 4f;
                }
                h *= 60f;
                // The remainder can be negative when blue exceeds green: magenta (255,0,255) gives
                // -1, times 60 is -60, lifted to 300.
                if (h < 0) {
                    h += 360f;
                }
            }
            hsl = new float[]{h, s, l};
        }
        return hsl;
    }
}
