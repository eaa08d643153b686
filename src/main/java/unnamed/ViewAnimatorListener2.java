/*
 * Listener for one half of a change animation on a ChangeRecord. animationKind 0 ties it to the
 * old holder, any other value to the new holder. On end it detaches itself, puts the view back to
 * full alpha and zero translation, reports that holder finished, removes it from the owner's
 * changeAnimations and lets the owner check whether all animations are done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener2 extends AnimatorListenerAdapter {
    /**
     * 0 selects item.oldHolder when the animation ends; any other value selects item.newHolder.
     */
    public final byte animationKind;
    public final RecyclerAnimationHolder owner;
    public final ChangeRecord item;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ViewAnimatorListener2(RecyclerAnimationHolder owner, ChangeRecord item, ViewPropertyAnimator animator, View view, byte animationKind) {
        this.animationKind = animationKind;
        this.owner = owner;
        this.item = item;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Both branches only call getClass on the owner, which throws NullPointerException if the
        // owner is null.
        switch(this.animationKind) {
            case 0:
                RecyclerAnimationHolder oldOwner = this.owner;
                oldOwner.getClass();
                return;
            default:
                RecyclerAnimationHolder newOwner = this.owner;
                newOwner.getClass();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch(this.animationKind) {
            case 0:
                ChangeRecord oldRecord = this.item;
                RecyclerAnimationHolder oldOwner = this.owner;
                View oldView = this.view;
                ViewPropertyAnimator oldAnimator = this.animator;
                // The listener is detached first because a ViewPropertyAnimator belongs to its
                // view and keeps its listener for later animations.
                oldAnimator.setListener(null);
                // Restores the view to opaque and untranslated so the holder displays normally
                // after the change.
                oldView.setAlpha(1.0F);
                oldView.setTranslationX(0.0F);
                oldView.setTranslationY(0.0F);
                oldOwner.dispatchFinished(oldRecord.oldHolder);
                // Removing the holder before dispatchFinishedWhenDone means that call runs after
                // this holder has left changeAnimations.
                oldOwner.changeAnimations.remove(oldRecord.oldHolder);
                oldOwner.dispatchFinishedWhenDone();
                return;
            default:
                ChangeRecord newRecord = this.item;
                RecyclerAnimationHolder newOwner = this.owner;
                View newView = this.view;
                ViewPropertyAnimator newAnimator = this.animator;
                // Same clean-up as the old-holder branch, applied to the new holder.
                newAnimator.setListener(null);
                newView.setAlpha(1.0F);
                newView.setTranslationX(0.0F);
                newView.setTranslationY(0.0F);
                newOwner.dispatchFinished(newRecord.newHolder);
                newOwner.changeAnimations.remove(newRecord.newHolder);
                newOwner.dispatchFinishedWhenDone();
        }
    }
}
