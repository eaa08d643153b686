package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends a coin flip: a flip that ran to its end reports the outcome; a cancelled one does not. */
public final class CoinFlipEndListener extends AnimatorListenerAdapter {

    public final CoinFlipView coin;
    public final Runnable onEnd;
    public boolean cancelled;

    public CoinFlipEndListener(CoinFlipView coin, Runnable onEnd) {
        this.coin = coin;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (coin.animator == animation) {
            coin.animator = null;
        }
        if (!cancelled) {
            onEnd.run();
        }
    }
}
