/*
 * Drives a repeating spinner animation. Each repeat finishes the current cycle, moves to the next
 * color and counts a rotation, while a pending finish restarts the animator instead.
 */
package unnamed;

import android.animation.Animator;

public final class SpinnerAnimatorListener implements Animator.AnimatorListener {
    public final SpinnerOwner owner;
    public final SpinnerState state;

    public SpinnerAnimatorListener(SpinnerOwner owner, SpinnerState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        owner.rotationCount = 0.0f;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // Applying at full progress, then copying the end values into the starting fields, makes
        // the next cycle begin where this one stopped.
        owner.applyTransformation(1.0f, state, true);
        SpinnerState spinnerState = state;
        spinnerState.startingStartTrim = spinnerState.startTrim;
        spinnerState.startingEndTrim = spinnerState.endTrim;
        spinnerState.startingRotation = spinnerState.rotation;
        // The index wraps around: with three colors, index 2 advances to 0.
        int i = (spinnerState.colorIndex + 1) % spinnerState.colors.length;
        spinnerState.colorIndex = i;
        spinnerState.currentColor = spinnerState.colors[i];
        // A finishing cycle restarts with a 1332 ms duration and is not counted as a rotation.
        if (owner.finishing) {
            owner.finishing = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            return;
        }
        owner.rotationCount += 1.0f;
    }
}
