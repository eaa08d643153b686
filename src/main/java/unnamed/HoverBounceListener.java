package unnamed;

import android.animation.ValueAnimator;

/**
 * Bounces the desktop item that a dragged item hovers over: each animation cycle lifts it by up
 * to 6 dp above its starting offset and lets it fall back.
 */
public final class HoverBounceListener implements ValueAnimator.AnimatorUpdateListener {

    public final DragController controller;
    public final DesktopItemView view;
    public final float baseTranslationY;

    public HoverBounceListener(DragController controller, DesktopItemView view, float baseTranslationY) {
        this.controller = controller;
        this.view = view;
        this.baseTranslationY = baseTranslationY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (this.controller.hoverView != this.view) {
            animation.cancel();
            this.view.setTranslationY(this.baseTranslationY);
            return;
        }
        float fraction = (Float) animation.getAnimatedValue();
        float lift = 6 * this.view.getResources().getDisplayMetrics().density;
        this.view.setTranslationY(this.baseTranslationY - lift * (float) Math.sin(Math.PI * fraction));
    }
}
