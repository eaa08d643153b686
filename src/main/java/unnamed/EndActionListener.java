package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Kind 6: runs the end action once, when the animation ends, whether or not it was cancelled. */
public final class EndActionListener extends AnimatorListenerAdapter {
    public final Runnable action;
    public final byte kind;
    public boolean done;

    public EndActionListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!done) {
            done = true;
            action.run();
        }
    }
}
