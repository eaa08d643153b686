/*
 * Looks up an app's icon-pack icon through ThemeIconsHelper.getCustomIcon with a null third
 * argument; hasCustomIcon uses the application context and answers false when that context is
 * null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calroro.computerlauncher2.FileExplorerApp;

/** The icon the applied icon pack gives an app, where it has one. */
public final class CustomIconHelper {
    private CustomIconHelper() {
    }

    public static boolean hasCustomIcon(String packageName) {
        Context context = FileExplorerApp.getAppContext();
        return context != null && ThemeIconsHelper.getCustomIcon(context, packageName, null) != null;
    }

    public static Drawable loadCustomIcon(Context context, String packageName) {
        android.graphics.Bitmap icon = ThemeIconsHelper.getCustomIcon(context, packageName, null);
        // Null when the icon pack gives this package no icon, rather than an empty drawable.
        return icon != null ? new BitmapDrawable(context.getResources(), icon) : null;
    }
}
