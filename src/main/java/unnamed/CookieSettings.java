package unnamed;

import android.webkit.CookieManager;

/** The web views' cookie manager, or null where the web view can't be loaded. */
public final class CookieSettings {
    private CookieSettings() {
    }

    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
