package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Works out the size an image is loaded at for a view: from its layout params or, once laid out,
 * its size, less its padding. Callbacks waiting for a size are told once the view has one
 * (ViewTargetPreDrawListener).
 */
public class ViewTargetSizeDeterminer {
    /** No size yet: wait for layout. */
    private static final int PENDING_SIZE = 0;
    private static int maxDisplayLength;
    public final View view;
    public final ArrayList callbacks = new ArrayList();
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public ViewTargetSizeDeterminer(View view) {
        this.view = view;
    }

    /** Tells the callback the size now if it is known, else once the view has been laid out. */
    public void getSize(WorkTask callback) {
        int width = resolveSize(view.getWidth(), widthParam(), view.getPaddingLeft() + view.getPaddingRight());
        int height = resolveSize(view.getHeight(), heightParam(), view.getPaddingTop() + view.getPaddingBottom());
        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
            callback.onSizeReady(width, height);
            return;
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (preDrawListener == null) {
            preDrawListener = newListener();
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    ViewTreeObserver.OnPreDrawListener newListener() {
        return new ViewTargetPreDrawListener(this);
    }

    private int widthParam() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null ? params.width : 0;
    }

    private int heightParam() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null ? params.height : 0;
    }

    /** One dimension: the layout param, else the laid-out size, less padding; 0 while pending. */
    public int resolveSize(int viewSize, int paramSize, int paddingSize) {
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        if (view.isLayoutRequested()) {
            return PENDING_SIZE;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return maxDisplayLength(view.getContext());
        }
        return PENDING_SIZE;
    }

    /** A wrap-content view loads at most the display's longer side. */
    private static int maxDisplayLength(Context context) {
        if (maxDisplayLength == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            maxDisplayLength = Math.max(size.x, size.y);
        }
        return maxDisplayLength;
    }
}
