package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * The colours of the customize panel, light or dark with the launcher's look: its surface, stroke,
 * text colours, the mode row's background, the title typeface, and color for glyphs.
 */
public final class ThemeColors {
    public final boolean darkMode;
    public final float density2;
    public final int surface;
    public final int strokeColor;
    public final int textColor;
    public final int secondaryTextColor;
    public final int selectedTextColor;
    public final int modeBackground;
    public final int color;
    public final Typeface typeface;

    public ThemeColors(MainActivity activity) {
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        darkMode = ThemeProvider.dark || night == Configuration.UI_MODE_NIGHT_YES;
        density2 = activity.getResources().getDisplayMetrics().density;
        surface = darkMode ? 0xF2202020 : 0xF2F6F6F6;
        strokeColor = darkMode ? 0x33FFFFFF : 0x1F000000;
        textColor = darkMode ? 0xFFFFFFFF : 0xFF1C1C1E;
        secondaryTextColor = darkMode ? 0xFFB0B0B5 : 0xFF6B6B70;
        selectedTextColor = darkMode ? 0xFFFFFFFF : 0xFF000000;
        modeBackground = darkMode ? 0xFF2C2C2E : 0xFFE4E4E7;
        color = textColor;
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /** A rectangle of the colour with corners of radiusDp. */
    public GradientDrawable roundedRect(float radiusDp, int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radiusDp * density2);
        drawable.setColor(fill);
        return drawable;
    }

    /** A transparent button background that shows a ripple when pressed. */
    public Drawable buttonBackground() {
        int ripple = darkMode ? 0x33FFFFFF : 0x22000000;
        return new RippleDrawable(ColorStateList.valueOf(ripple), null, roundedRect(10f, 0xFFFFFFFF));
    }

    /** The launcher's theme colour: the colour of its panels, as stored ("#AARRGGBB"). */
    public static String getThemeColor(MainActivity activity) {
        return activity.getStartMenuColor();
    }

    /** The colour a theme attribute holds, or fallback when it holds none. */
    public static int resolve(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }
}
