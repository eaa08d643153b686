package unnamed;

/** A scene of the ads SDK shown in an ad's web view; it keeps the web view it is shown in. */
public class AdWebViewScene {
    public final AdWebView webView;

    public AdWebViewScene(AdWebView webView) {
        this.webView = webView;
    }
}
