package unnamed;

/** The app-wide services: the web views to prepare, the weather prompt and the error reporter. */
public final class AppContext {
    public static final AppContext INSTANCE = new AppContext();
    public static final AppContext instance = INSTANCE;
    public final WebViews webViews = new WebViews();
    public WeatherPrompt weather;
    public Object services;
    /** The ads state the remote config's ad settings apply to. */
    public final PurchaseStatePayload statePayload = new PurchaseStatePayload();
    public final StringChecks strings = new StringChecks();
    /** Where the app's recovered errors are reported. */
    public final ErrorReporter errorReporter = ErrorReporter.INSTANCE;

    /** Loads the system web view once, so the first page opens faster. */
    public static final class WebViews {
        private boolean prepared;

        public synchronized void prepare(android.content.Context context, Object kind) {
            if (prepared) {
                return;
            }
            prepared = true;
            try {
                android.webkit.WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                android.util.Log.w("AppContext", "WebView is not available", e);
            }
        }
    }
}
