package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import desktop.CustomViews.DesktopView;

/**
 * Turns a single tap on a desktop page into a click on whatever lies under it. Taps made with two
 * fingers are ignored.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Set by the page while more than one finger is down, and cleared shortly after they lift.
     */
    public boolean isTwoFingers;
    private final DesktopView desktopView;

    public GestureListener(DesktopView desktopView, Context context) {
        this.desktopView = desktopView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (isTwoFingers) {
            return false;
        }
        desktopView.desktopOnClick();
        return true;
    }
}
