package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the system bars: with a padding and flags, the top and/or bottom padding become
 * the bar inset plus the given padding (a negative one keeps the view's own); with a customize
 * panel, its root's bottom margin follows the navigation bar.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener, View.OnApplyWindowInsetsListener {
    /** Receives a window's insets and returns what is left for the children. */
    public interface Receiver {
        WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
    }

    public final int padding;
    public final boolean top;
    public final boolean bottom;
    public final CustomizePanel panel;
    private int baseTop = -1;
    private int baseBottom = -1;

    public InsetsListener(int padding, boolean top, boolean bottom) {
        this.padding = padding;
        this.top = top;
        this.bottom = bottom;
        this.panel = null;
    }

    public InsetsListener(CustomizePanel panel) {
        this.padding = 0;
        this.top = false;
        this.bottom = true;
        this.panel = panel;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        apply(view, insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetBottom());
        return insets;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        apply(view, insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void apply(View view, int topInset, int bottomInset) {
        if (panel != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams
                    && ((ViewGroup.MarginLayoutParams) params).bottomMargin != bottomInset) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomInset;
                view.setLayoutParams(params);
            }
            return;
        }
        if (baseTop < 0) {
            baseTop = padding >= 0 ? padding : view.getPaddingTop();
            baseBottom = padding >= 0 ? padding : view.getPaddingBottom();
        }
        view.setPadding(view.getPaddingLeft(), top ? baseTop + topInset : view.getPaddingTop(),
                view.getPaddingRight(), bottom ? baseBottom + bottomInset : view.getPaddingBottom());
    }
}
