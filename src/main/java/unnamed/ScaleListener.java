package unnamed;

import android.content.Context;
import android.view.ScaleGestureDetector;

import desktop.CustomViews.DesktopView;

/**
 * Marks a pinch on a desktop page as consumed while it lasts, so its fingers are not taken for
 * taps.
 */
public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    private final DesktopView desktopView;

    public ScaleListener(DesktopView desktopView, Context context) {
        this.desktopView = desktopView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        desktopView.isEventConsumed = true;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        desktopView.isEventConsumed = false;
    }
}
