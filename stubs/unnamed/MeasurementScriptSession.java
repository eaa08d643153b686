package unnamed;

import android.webkit.WebView;

/** Stand-in for an ad measurement script session, kept with the web view it runs in (b). */
public class MeasurementScriptSession {
    public WebView b;
}
