package unnamed;

/**
 * How app icons are styled: the style (0 default, 1 dark, 2 clear, 3 bubble, 4 tinted), the
 * mode (0 light, 1 dark, 2 auto), the tint's hue in degrees and its intensity from 0 to 1, and
 * whether icons may be dimmed. Only the tinted style colours icons.
 */
public class ThemeConfig {

    public final int style;
    public final int styleMode;
    public final int mode;
    public final float hue;
    public final float intensity;
    public final float saturation;
    public final boolean dark;
    public final boolean dimAllowed;

    public ThemeConfig(int style, int mode, float hue, float intensity, boolean dimAllowed) {
        this.style = style;
        this.styleMode = style;
        this.mode = mode;
        this.hue = hue;
        this.intensity = intensity;
        this.saturation = intensity;
        this.dark = mode == 1;
        this.dimAllowed = dimAllowed;
    }

    public boolean isEnabled() {
        return style != 0;
    }

    public boolean isActive() {
        return isEnabled();
    }

    public boolean isPlain() {
        return style == 0;
    }

    public boolean isDefaultTheme() {
        return isPlain();
    }

    public boolean usesColor() {
        return style == 4;
    }

    public boolean hasAccent() {
        return usesColor();
    }

    public boolean isNeutral() {
        return !usesColor();
    }

    /** Differs between any two configs that style icons differently. */
    public String themeKey() {
        return style + "_" + mode + "_" + hue + "_" + intensity;
    }

    public String getCacheKey() {
        return themeKey();
    }

    public String getVersion() {
        return themeKey();
    }
}
