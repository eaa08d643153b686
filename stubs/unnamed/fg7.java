package unnamed;

import androidx.webkit.WebViewFeature;

/**
 * Stand-in for a WebView feature of the ad SDK (renamed fg7): c is the web message listener
 * feature, b() tells whether the installed WebView supports it, a() is the error for when not.
 */
public final class fg7 {
    public static final fg7 c = new fg7(WebViewFeature.WEB_MESSAGE_LISTENER);

    public final String feature;

    private fg7(String feature) {
        this.feature = feature;
    }

    public boolean b() {
        return WebViewFeature.isFeatureSupported(feature);
    }

    public static UnsupportedOperationException a() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
