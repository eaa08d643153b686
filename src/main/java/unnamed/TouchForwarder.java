package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Compose stand-in for the view that hosts a composition and forwards touches to it. Compose
 * cannot run here, so it is a plain view group: a pending event is dispatched again with another
 * action, points are mapped by the view's matrix, and forward has nothing to resume.
 */
public class TouchForwarder extends FrameLayout {
    /** Compose views currently attached, for the layout-bounds setting. */
    public static final Dispatcher2 activeViews = new Dispatcher2();
    public static Class viewClass;

    public MotionEvent pendingEvent;
    public int pendingFlags;
    private boolean showLayoutBounds;
    private AutofillBridge autofillBridge;

    public TouchForwarder(Context context) {
        super(context);
    }

    /** Requests autofill for the composition's nodes, made once (the platform has it from API 26). */
    public AutofillBridge getAutofillManager() {
        if (autofillBridge == null && Build.VERSION.SDK_INT >= 26) {
            autofillBridge = new AutofillBridge(new HolderWrapper(getContext(), null), this);
        }
        return autofillBridge;
    }

    public boolean getShowLayoutBounds() {
        return showLayoutBounds;
    }

    public void setShowLayoutBounds(boolean show) {
        showLayoutBounds = show;
    }

    /** Dispatches a copy of the event with the given action. */
    public boolean dispatchTouch(MotionEvent event, int action, int flags, boolean forceHover) {
        MotionEvent copy = MotionEvent.obtain(event);
        try {
            copy.setAction(action);
            return dispatchTouchEvent(copy);
        } finally {
            copy.recycle();
        }
    }

    public void mapPoints(float[] points) {
        getMatrix().mapPoints(points);
    }

    public Object forward(Object input, Object continuation) {
        return null;
    }
}
