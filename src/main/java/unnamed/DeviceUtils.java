package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/** Device state and the frosted backgrounds of the launcher's cards and menus. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Gives the view a rounded background: the blurred wallpaper under a veil of the colour when
     * blur parameters are given, otherwise the plain colour.
     */
    public static void applyBlur(View view, BlurParams params, int color, float radiusDp) {
        float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        GradientDrawable veil = new GradientDrawable();
        veil.setCornerRadius(radius);
        if (params != null && params.bitmap != null && !params.bitmap.isRecycled()) {
            veil.setColor((color & 0x00FFFFFF) | (Math.round(params.alpha * 255) << 24));
            Drawable blurred = new BitmapDrawable(view.getResources(), params.bitmap);
            view.setBackground(new LayerDrawable(new Drawable[]{blurred, veil}));
            view.setClipToOutline(true);
        } else {
            veil.setColor(color);
            view.setBackground(veil);
        }
    }

    public static void applyCardBackground(View view, BlurParams params, int color, float radiusDp) {
        applyBlur(view, params, color, radiusDp);
    }
}
