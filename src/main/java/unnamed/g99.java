package unnamed;

/** A scene of the ads SDK shown in an ad's web view; it keeps the web view it is shown in. */
public class g99 {
    public final AdWebView webView;

    public g99(AdWebView webView) {
        this.webView = webView;
    }
}
