package unnamed;

import android.content.Context;
import android.webkit.WebView;

/** What a consent request reads: the app context and the web view that shows the form. */
public final class ConsentParams {
    public final Context context;
    public final WebView webView;

    public ConsentParams(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
