package unnamed;

import android.webkit.WebView;

/**
 * Holds the web view that scripts are run in.
 */
public class WebContainer {
    public WebView webView;
}
