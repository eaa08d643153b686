/*
 * Declares the contract for an ad displayed in a web view, adding methods for loading content,
 * navigation history, scrolling, visibility, script bridges, web clients and lifecycle to five
 * inherited interfaces. It holds no state or logic of its own. Callers reach the platform WebView
 * itself through getWebView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * An implementing class must also supply the members of all five extended interfaces.
 */
public interface AdWebView extends AdWebViewBase, AdWebViewCallbacks, EventLogger, AdListener2, Phase {
    /** Reports load errors to the ad's controller once attached. */
    interface RemoteCallback {
        void attach(AdController controller);
    }

    /** Sends an event with its data to the page's script. */
    void dispatchEvent(String event, JSONObject data);
    RemoteCallback getRemoteCallback();
    VersionInfo getAdSession();
    void addJavascriptObject(String name, DataCallback callback);
    int getAdHeight();
    void loadAd(AdLoadData adData, boolean immediate, boolean clearHistory, String baseUrl);
    void setScrollState(int state);
    boolean isLoading();
    void setAdListener(DefaultRetryPolicy listener);
    CagePuzzle getAdController();
    void refresh();
    void setScrollEnabled(boolean enabled);
    void addJavascriptListener(String name, JsListener listener);
    int getScrollOffsetY();
    boolean canScroll();
    void setVisibilityDelayed(boolean visible, long delayMs);
    AdRequest getWebClient();
    TouchEventReporter getWebSettings();
    NavigationHistory getNavigationHistory();
    void setParentLayout(AdLayout layout);
    ListenableFuture getCookies();
    void setContainer(AdLayout container);
    void setSettings(TouchEventReporter settings);
    void resetState();
    ArrayList getHistoryList();
    void reloadAd();
    void setScrollPosition(int position);
    void setFocusableState(boolean state);
    String getUserAgent();
    void setDownloadListener(AdDownloadListener listener);
    boolean isPaused();
    void setPlugin(AdPlugin plugin);
    void setRenderer(AdRenderer renderer);
    void setDisplayEnabled(boolean visible);
    void setTouchEnabled(boolean enabled);
    View getContentView();
    void setOverScroll(int mode, boolean enabled);
    boolean isTransparent();
    AdLayout getLayout();
    void setWebClients(AdRequest webClient, AdChromeClient chromeClient);
    AdChromeClient getChromeClient();
    AdDownloadListener getDownloadListenerOrNull();
    /**
     * canGoBack, goBack, destroy, onPause and onResume share their signatures with
     * android.webkit.WebView, so a WebView subclass inherits implementations of them.
     */
    boolean canGoBack();
    void clearAdHistory();
    void destroy();
    void setKeyValue(String key, String value);
    Activity getActivity();
    ConfigPair2 getScreen();
    void stopAdLoading();
    void attachContext(Context context);
    /**
     * getContext, getLayoutParams, getParent, getWidth and isAttachedToWindow have the same
     * signatures as the android.view.View methods, so a View subclass implementing this interface
     * inherits them.
     */
    Context getContext();
    ViewGroup.LayoutParams getLayoutParams();
    ViewParent getParent();
    int getWidth();
    void goBack();
    FeatureHolder getCacheManager();
    boolean isAttachedToWindow();
    /**
     * Exposes the platform WebView for calls this interface does not wrap.
     */
    WebView getWebView();
    Context getAppContext();
    ClassNames getCookieManager();
    TaskRunner getTaskRunner();
    String getAdUrl();
    WebLoader getLoader();
    /**
     * loadData, loadDataWithBaseURL and loadUrl match WebView's methods of the same names in
     * parameters and return type, so a WebView subclass satisfies them without extra code.
     */
    void loadData(String data, String mimeType, String encoding);
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
    void loadUrl(String url);
    void loadFinished(boolean success, int errorCode, String description, String failingUrl, boolean handled);
    AdLayout getRootLayout();
    int getZoomLevel();
    void addJavascriptCallback(String name, JsCallback callback);
    DefaultRetryPolicy getAdView();
    void onPause();
    void onResume();
    AdPlugin getPluginManager();
    boolean isShowing();
    void scrollToPosition(int position, boolean smooth, boolean animate);
    /**
     * Takes no argument, unlike WebView.clearCache(boolean), so it is not inherited and needs its
     * own implementation.
     */
    void clearCache();
    /**
     * Takes only an int, unlike View's two-argument setLayerType, so it also needs its own
     * implementation; setBackgroundColor and the two listener setters below match View's
     * signatures.
     */
    void setLayerType(int layerType);
    void setBackgroundColor(int color);
    void setOnClickListener(View.OnClickListener listener);
    void setOnTouchListener(View.OnTouchListener listener);
    /**
     * These take the platform client classes, whereas setWebClients and getChromeClient use the
     * AdRequest and AdChromeClient types.
     */
    void setWebChromeClient(WebChromeClient client);
    void setWebViewClient(WebViewClient client);
    void setScrollBarPosition(int position);
    void setFullscreen(boolean enabled);
    void loadHtml(String html, String baseUrl);
    boolean isDestroyed();
    void attachJavascriptObject(String name, DataCallback callback);
    void setHistory(NavigationHistory history);
    void showErrorPage(boolean cached, int errorCode, String description, boolean handled, boolean stopLoading);
    void hideKeyboard();
    void setScreen(ConfigPair2 screen);
    NetworkState getNetworkInfo();
}
