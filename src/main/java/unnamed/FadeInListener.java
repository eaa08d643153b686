package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends a list item's fade-in: the item is left fully opaque and no longer counted as animating,
 * and the item animator reports when all its animations are done.
 */
public class FadeInListener extends AnimatorListenerAdapter {
    public final RecyclerAnimationHolder animations;
    public final BaseViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animator;

    public FadeInListener(RecyclerAnimationHolder animations, BaseViewHolder holder, View view, ViewPropertyAnimator animator) {
        this.animations = animations;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.setListener(null);
        animations.animating.remove(holder);
        animations.dispatchFinishedWhenDone();
    }
}
