package unnamed;

import android.webkit.WebView;

import androidx.webkit.internal.WebViewGlueCommunicator;

/**
 * Stand-in for the WebView compat entry point of the ad SDK (renamed cg7): a(webView) wraps the
 * WebView's support-library provider, held in F; the static a is the compat flag read beside it.
 */
public final class cg7 {
    public static int a;

    public final Object F;

    private cg7(Object provider) {
        this.F = provider;
    }

    public static cg7 a(WebView webView) {
        return new cg7(WebViewGlueCommunicator.getFactory().createWebView(webView));
    }
}
