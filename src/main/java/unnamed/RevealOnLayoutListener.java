/*
 * Waits for a global layout pass, when the view's width and height are known, then makes the view
 * visible and grows a circular reveal that covers it.
 */
package unnamed;

import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

/**
 * Once the view has its size, reveals it in a growing circle from (centerX, centerY). Runs once.
 */
public final class RevealOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final int centerX;
    public final int centerY;

    public RevealOnLayoutListener(View view, int centerX, int centerY) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener is removed first so that later layout passes don't start the reveal again;
        // a view that is no longer attached gets no reveal.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!view.isAttachedToWindow()) {
            return;
        }
        // The view's diagonal is the farthest any corner can be from a centre inside the view, so
        // the circle ends up covering all of it: 300 by 400 gives a radius of 500.
        float radius = (float) Math.hypot(view.getWidth(), view.getHeight());
        view.setVisibility(View.VISIBLE);
        ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0.0F, radius).start();
    }
}
