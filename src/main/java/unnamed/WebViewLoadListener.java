package unnamed;

/** Told when an ad's web view could not load its page. */
public interface WebViewLoadListener {
    void onLoadError(String description, int code, String failingUrl, boolean legacy);
}
