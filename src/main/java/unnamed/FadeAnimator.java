package unnamed;

import android.animation.ValueAnimator;

/**
 * A fade driven by animator. state: 0 hidden, 1 fading in, 2 shown, 3 fading out; MultiTaskRunnable2
 * kind 3 starts the fade out from state 1 or 2.
 */
public final class FadeAnimator {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
    public byte state;
}
