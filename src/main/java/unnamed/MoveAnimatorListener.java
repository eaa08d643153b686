/*
 * Holds one row's move offsets, so it knows which translations to clear, and tells the owning move
 * animator when the move ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Follows one row's move: a cancelled move puts the row in place, and an ended one is reported. */
public final class MoveAnimatorListener extends AnimatorListenerAdapter {
    public final ItemMoveAnimator owner;
    public final ItemHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animator;

    public MoveAnimatorListener(ItemMoveAnimator owner, ItemHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only an axis that actually moved is reset, so a cancelled move leaves the row with zero
        // translation there.
        if (deltaX != 0) {
            view.setTranslationX(0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detaching first keeps later animations run through this view's animator from reaching
        // this listener. The owner then learns that the holder's move is done.
        animator.setListener(null);
        owner.onMoveFinished(holder);
    }
}
