/*
 * Wraps a callback so that it gets the slice index fixed at construction when the animation ends,
 * but only if the animation was not cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.function.IntConsumer;

/** Reports the wheel's picked slice once a spin has run to its end. */
public final class SpinEndListener extends AnimatorListenerAdapter {

    public final IntConsumer onStop;
    public final int pick;
    public boolean cancelled;

    public SpinEndListener(IntConsumer onStop, int pick) {
        this.onStop = onStop;
        this.pick = pick;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Animator calls onAnimationEnd after onAnimationCancel as well, so this flag keeps a
        // cancelled spin from reporting.
        if (!cancelled) {
            onStop.accept(pick);
        }
    }
}
