package unnamed;

import android.graphics.Color;

/**
 * fromTheme resolves a control's colour from the theme: its accent colour, drawn at the style's
 * disabled alpha when the control is disabled. Without theme colours it is black; without a style,
 * a disabled control is drawn at 38%.
 */
public final class ColorResolvers {
    private ColorResolvers() {
    }

    public static ColorResolver fromTheme(ThemeColors colors, ThemeStyle style) {
        return (enabled, changed) -> {
            int color = colors != null ? colors.color : Color.BLACK;
            if (!enabled) {
                float alpha = style != null ? style.disabledAlpha : 0.38f;
                color = (color & 0x00FFFFFF) | (Math.round(Color.alpha(color) * alpha) << 24);
            }
            return Color.pack(color);
        };
    }
}
