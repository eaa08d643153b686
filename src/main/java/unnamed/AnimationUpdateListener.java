/*
 * A value animator's update listener that writes each animated float straight into a coin or wheel
 * view and then asks that view to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Moves the random tool's coin ({@code 8}) or wheel ({@code 9}) to the animated value. */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object view;
    public final byte kind;

    public AnimationUpdateListener(CoinFlipView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    public AnimationUpdateListener(SpinWheelView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Every kind other than 8 takes the wheel branch, so kind must match the view given to the
        // constructor, because the view is cast by kind alone.
        if (kind == 8) {
            CoinFlipView coin = (CoinFlipView) view;
            coin.progress = value;
            coin.invalidate();
        } else {
            SpinWheelView wheel = (SpinWheelView) view;
            wheel.angle = value;
            wheel.invalidate();
        }
    }
}
