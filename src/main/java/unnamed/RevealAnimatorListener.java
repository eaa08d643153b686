package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the view once its closing reveal has shrunk it away. While the reveal runs, the view's tag
 * is this listener; a view shown again meanwhile (MainActivity.showWindow clears the tag) stays.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final View view;

    public RevealAnimatorListener(View view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        view.setTag(this);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (view.getTag() == this) {
            view.setTag(null);
            view.setVisibility(View.INVISIBLE);
        }
    }
}
