package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the view once its closing reveal has shrunk it away.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final View view;

    public RevealAnimatorListener(View view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
