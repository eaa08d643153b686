package unnamed;

import android.webkit.WebView;

/**
 * A web view that shows a hosted page: its base URL and the parameters the page is opened with.
 */
public class WebHost {
    public final WebView webView;
    public final String base;
    public final RequestParams requestParams = new RequestParams();

    public WebHost(WebView webView, String base) {
        this.webView = webView;
        this.base = base;
    }

    public String baseUrl() {
        return base;
    }
}
