package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Packages and the launcher's own items. An own item has an id instead of a package name: a
 * built-in one ("computer.user", "launcher_tools" ...) or a picker entry ("launcher_tool:NAME",
 * "launcher_game:NAME", "launcher_apps:KIND"). Picker entries of tools and games draw their
 * icon as a white glyph on their colour. Also the icon helpers of the text fields.
 */
public final class PackageUtils {
    private static final int GLYPH_COLOR = 0xFFFFFF;
    private static final int GAME_COLOR = 0xFF3949AB;

    private PackageUtils() {
    }

    /** Whether the id is one of the launcher's own items rather than an app's package. */
    public static boolean isSystemPackage(String pkg) {
        return pkg != null && (pkg.startsWith("launcher_") || pkg.startsWith("computer."));
    }

    /** Whether the id is a picker entry, which never stands for a built-in item. */
    public static boolean isExcluded(String pkg) {
        return pkg != null && pkg.startsWith("launcher_") && pkg.indexOf(':') > 0;
    }

    /** Own items are not found by the package manager, so they resolve by id (resolvePackage). */
    public static boolean isSpecialPackage(String pkg) {
        return isSystemPackage(pkg);
    }

    /** The tool, game or category an own item's id names, the id for a built-in item, or null. */
    public static Object resolvePackage(Context context, String pkg) {
        if (pkg == null) {
            return null;
        }
        int colon = pkg.indexOf(':');
        if (colon < 0) {
            return isSystemPackage(pkg) ? pkg : null;
        }
        String kind = pkg.substring(0, colon);
        String name = pkg.substring(colon + 1);
        try {
            switch (kind) {
                case "launcher_tool":
                    return Tool.valueOf(name);
                case "launcher_game":
                    return GameApp.valueOf(name);
                case "launcher_apps":
                    return "GAMES".equals(name) || "TOOLS".equals(name) ? name : AppCategory.valueOf(name);
                default:
                    return null;
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** How to launch an installed app, or null when it no longer resolves. */
    public static Intent resolve(PackageManager packageManager, String pkg) {
        return pkg == null ? null : packageManager.getLaunchIntentForPackage(pkg);
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the name is an app's package, which has a label of its own. */
    public static boolean hasAppLabel(String pkg) {
        return pkg != null && !isSystemPackage(pkg) && pkg.indexOf('.') > 0;
    }

    /** The installed app's label, or null. */
    public static String getAppLabel(Context context, String pkg) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
            return String.valueOf(packageManager.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether the own item draws an icon of its own: a tool's or a game's picker entry. */
    public static boolean hasAdaptiveIcon(String pkg) {
        Object item = resolvePackage(null, pkg);
        return item instanceof Tool || item instanceof GameApp;
    }

    /** {background colour, glyph drawable, glyph colour} of an own item's icon, or null. */
    public static int[] getGlyphColors(Context context, String pkg) {
        Object item = resolvePackage(context, pkg);
        if (item instanceof Tool) {
            return new int[]{((Tool) item).color, ((Tool) item).iconRes, GLYPH_COLOR};
        }
        if (item instanceof GameApp) {
            return new int[]{GAME_COLOR, ((GameApp) item).iconRes, GLYPH_COLOR};
        }
        return null;
    }

    /** The glyph drawable tinted with color, filling scale of its bounds, centred. */
    public static Drawable createGlyphIcon(Context context, int iconRes, int color, float scale) {
        Drawable glyph = context.getDrawable(iconRes);
        if (glyph == null) {
            return null;
        }
        glyph = glyph.mutate();
        glyph.setTint(color);
        float inset = (1f - scale) / 2f;
        return new InsetDrawable(glyph, inset);
    }

    /** An own item's icon: its glyph, white, on its colour; null when it has none. */
    public static AdaptiveIconDrawable getAdaptiveIcon(Context context, String pkg) {
        int[] colors = getGlyphColors(context, pkg);
        if (colors == null) {
            return null;
        }
        Drawable glyph = createGlyphIcon(context, colors[1], colors[2] | 0xFF000000, 0.5f);
        if (glyph == null) {
            return null;
        }
        return new AdaptiveIconDrawable(new ColorDrawable(colors[0] | 0xFF000000), glyph);
    }

    // ---- text field icons --------------------------------------------------------------------

    /** Tints the icon's drawable with the tint list and mode, where either is set. */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton iconView, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable icon = iconView.getDrawable();
        if (icon != null && (tint != null || mode != null)) {
            icon = DrawableCompat.wrap(icon).mutate();
            if (tint != null) {
                DrawableCompat.setTintList(icon, tint);
            }
            if (mode != null) {
                DrawableCompat.setTintMode(icon, mode);
            }
        }
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }
    }

    /** Tints the icon with the colour its tint list gives for the text field's current state. */
    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton iconView, ColorStateList tint) {
        Drawable icon = iconView.getDrawable();
        if (icon == null || tint == null || !tint.isStateful()) {
            return;
        }
        int color = tint.getColorForState(layout.getDrawableState(), tint.getDefaultColor());
        icon = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTintList(icon, ColorStateList.valueOf(color));
        iconView.setImageDrawable(icon);
    }

    public static void setTooltip(CheckableImageButton iconView, CharSequence text) {
        TooltipCompat.setTooltipText(iconView, text);
    }

    /** The scale type an icon's scaleType attribute value stands for. */
    public static ImageView.ScaleType toScaleType(int value) {
        switch (value) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * Gives the icon its long-click listener; it is clickable with a click listener, long
     * clickable with a long-click one, and focusable for accessibility with either.
     */
    public static void updateIconClickable(CheckableImageButton iconView, View.OnLongClickListener listener) {
        iconView.setOnLongClickListener(listener);
        boolean clickable = iconView.hasOnClickListeners();
        boolean longClickable = listener != null;
        boolean focusable = clickable || longClickable;
        iconView.setFocusable(focusable);
        iconView.setClickable(clickable);
        iconView.setPressable(clickable);
        iconView.setLongClickable(longClickable);
        iconView.setImportantForAccessibility(focusable
                ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public static void p(CheckableImageButton iconView, View.OnLongClickListener listener) {
        updateIconClickable(iconView, listener);
    }
}
