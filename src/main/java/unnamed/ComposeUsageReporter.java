/*
 * Reports, once completion fires, whether the ad web view's content is hosted inside a Compose UI
 * hierarchy, gated by the COMPOSE_USAGE experiment setting and a non-null view. It walks the
 * content view's parent chain and sends a logged event, attached to the stored request, carrying 1
 * if any ancestor class name starts with androidx.compose.ui and 0 otherwise.
 */
package unnamed;

import android.view.ViewParent;

public final class ComposeUsageReporter implements CompletionListener {
    public final AdWebView view;
    public final EventLoggerProvider eventLogger;
    public final AdRequest listener;

    public ComposeUsageReporter(AdWebView adWebView, EventLoggerProvider eventLoggerProvider, AdRequest adRequest) {
        this.view = adWebView;
        this.eventLogger = eventLoggerProvider;
        this.listener = adRequest;
    }


    @Override // unnamed.CompletionListener
    public final void onComplete() {
        AdWebView adWebView;
        if (!((Boolean) Experiments.config.settings.get(AdSettingKeys.COMPOSE_USAGE)).booleanValue() || (adWebView = this.view) == null) {
            return;
        }
        String str = "0";
        for (ViewParent parent = adWebView.getContentView().getParent(); parent != null; parent = parent.getParent()) {
            if (parent.getClass().getName().startsWith("androidx.compose.ui")) {
                str = "1";
                break;
            }
        }
        ParseResult parseResult = this.eventLogger.get();
        parseResult.put("action", "");
        parseResult.put("", str);
        parseResult.attach(this.listener);
        parseResult.send();
    }
}
