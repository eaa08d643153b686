package unnamed;

import android.webkit.WebView;

/** An adapter's name and version with the web view it serves. Part of the ads stand-in. */
public final class VersionedAdapter {

    public final AdapterName adapterName;
    public final WebView webView;

    public VersionedAdapter(AdapterName adapterName, WebView webView) {
        this.adapterName = adapterName;
        this.webView = webView;
    }
}
