package unnamed;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

import java.util.Locale;

/**
 * The app's language and text direction on its screens. The language itself is the per-app locale
 * the platform keeps (LocaleManager, API 33 and up); screens lay out in that language's direction.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /** The context a screen is built on; the platform already applies the per-app language. */
    public static Context wrap(Context base) {
        return base;
    }

    public static Context wrapContext(Context base) {
        return wrap(base);
    }

    /** Lays a screen out left to right or right to left, as its language reads. */
    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) applyLocale(window.getDecorView());
    }

    public static void applyTo(Activity activity) { apply(activity); }
    public static void setup(Activity activity) { apply(activity); }

    public static void applyLocale(Activity activity) { apply(activity); }

    public static void applyLocale(View view) {
        Locale locale = view.getResources().getConfiguration().getLocales().get(0);
        view.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(locale));
    }

    /** Lets a screen draw behind transparent system bars; it pads its own content. */
    public static void applyEdgeToEdge(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** The typeface of the app's texts: the system's, or {@code fallback} when one is given. */
    public static Typeface getTypeface(Context context, Typeface fallback) {
        return fallback != null ? fallback : Typeface.DEFAULT;
    }

    public static void applyTypeface(Context context, Paint paint) {
        paint.setTypeface(getTypeface(context, null));
    }

    public static LocaleList getApplicationLocales(Object localeManager) {
        if (Build.VERSION.SDK_INT >= 33 && localeManager instanceof LocaleManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }
        return LocaleList.getEmptyLocaleList();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        if (Build.VERSION.SDK_INT >= 33 && localeManager instanceof LocaleManager) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }
}
