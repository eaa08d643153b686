package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** A desktop web widget: a page in a web view, whose taps a guard may hold back. */
public final class WebWidget extends FrameLayout {
    public final WebView webView;
    public TapGuard tapGuard;

    public WebWidget(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInstance(String url) {
        webView.loadUrl(url);
    }

    public void setTapGuard(TapGuard guard) {
        this.tapGuard = guard;
    }

    /** While the guard blocks, touches stay with the widget's frame and never reach the page. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return tapGuard != null && tapGuard.blocks() || super.onInterceptTouchEvent(ev);
    }
}
