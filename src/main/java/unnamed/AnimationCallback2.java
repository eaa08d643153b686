/*
 * Routes Animator lifecycle callbacks to one of several unrelated handlers, chosen by a kind byte
 * fixed at construction, casting owner and target to the types that kind expects. Hide-on-scroll
 * ends clear the behaviour's k and hide the view. Other kinds clear drop-target or overlay
 * animators, remove a drag overlay image, track running animators of a transition, finish an
 * activity, forward to a lifecycle logger, or complete an insets animation. If the kind does not
 * match the actual classes of owner and target, the mismatch shows up as a ClassCastException only
 * when the callback fires.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AnimationCallback2 extends AnimatorListenerAdapter {
    // Selects which of the shared listener behaviours this instance performs.
    public final byte kind;
    /**
     * Object whose state the callback updates or notifies; its class depends on kind, for example
     * a hide behaviour for 0 and 1, an activity for 6, a LifecycleLogger for 7.
     */
    public final Object owner;
    /**
     * Second object the callback acts on, such as the animated view, a Runnable, an animator or a
     * map of animators, again depending on kind.
     */
    public final Object target;

    public AnimationCallback2(Object owner, Object target, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Shortcut for kind 6, which on end makes the view invisible and finishes the activity with no
     * exit transition.
     */
    public AnimationCallback2(View view, Activity activity) {
        this.kind = 6;
        this.target = view;
        this.owner = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only kind 7 reacts to cancellation, calling onStart on the logger; kind 7 calls onStop
        // at start and onRelease at end, so a cancelled animation reaches both onStart and
        // onRelease.
        switch (kind) {
            case 7:
                ((LifecycleLogger) owner).onStart();
                break;
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                View view = (View) target;
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) owner;
                // k is cleared before the check; the view is hidden only when j is 1 and the view
                // is still VISIBLE (0), and it is then set to INVISIBLE (4) rather than GONE.
                behavior.k = null;
                if (behavior.j == 1 && view.getVisibility() == 0) {
                    view.setVisibility(4);
                }
                break;
            case 1:
                View view2 = (View) target;
                HideViewOnScrollBehavior behavior2 = (HideViewOnScrollBehavior) owner;
                behavior2.k = null;
                if (behavior2.j == 1 && view2.getVisibility() == 0) {
                    view2.setVisibility(4);
                }
                break;
            case 2:
                DropTarget dropTarget = (DropTarget) owner;
                dropTarget.currentAnimator = null;
                // The animator reference is cleared before onAnimationFinished, and the Runnable
                // in target runs last.
                dropTarget.onAnimationFinished();
                ((Runnable) target).run();
                break;
            case 3:
                WallpaperBlurOverlay overlay = (WallpaperBlurOverlay) owner;
                // A newer animator may have replaced this one, so only the animator still stored
                // on the overlay clears the field; reset then runs only when progress is at or
                // below zero and no pending tokens remain.
                if (overlay.animator == (ValueAnimator) target) {
                    overlay.animator = null;
                    if (overlay.progress <= 0f && overlay.pendingTokens.isEmpty()) {
                        overlay.reset();
                    }
                }
                break;
            case 4:
                ImageView target1 = (ImageView) target;
                ViewGroup parent = (ViewGroup) target1.getParent();
                if (parent != null) {
                    parent.removeView(target1);
                    Log.d("DragOverlay", "Overlay removed");
                }
                MainActivity mainActivity = (MainActivity) owner;
                // The callback runs even when the overlay already had no parent, as long as
                // neither a drag nor a drop is still active.
                if (!mainActivity.dragActive && !mainActivity.dropActive) {
                    mainActivity.onDragOverlayRemoved();
                }
                break;
            // Pairs with onAnimationStart, which adds the animator to currentAnimators; removing
            // it here from both the map and that collection keeps them in step.
            case 5:
                ((AnimatorMap) target).remove(animation);
                ((AnimatorTransition) owner).currentAnimators.remove(animation);
                break;
            case 6:
                ((View) target).setVisibility(View.INVISIBLE);
                Activity activity = (Activity) owner;
                // finish comes before overridePendingTransition(0, 0), so the activity closes
                // without a transition animation.
                activity.finish();
                activity.overridePendingTransition(0, 0);
                break;
            case 7:
                ((LifecycleLogger) owner).onRelease();
                break;
            // Every kind not handled above treats owner as an InsetsAnimation; its fraction is
            // forced to 1 before the end is dispatched for the target view.
            default:
                InsetsAnimation rippleAnimation = (InsetsAnimation) owner;
                rippleAnimation.impl.setFraction(1.0f);
                InsetsAnimationDispatcher.dispatchOnEnd((View) target, rippleAnimation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        byte kind = this.kind;
        Object owner = this.owner;
        // Only kinds 5 and 7 do anything at start; every other kind uses the adapter's default.
        switch (kind) {
            case 5:
                ((AnimatorTransition) owner).currentAnimators.add(animation);
                break;
            case 7:
                ((LifecycleLogger) owner).onStop();
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
