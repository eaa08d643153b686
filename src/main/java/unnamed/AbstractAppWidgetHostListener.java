package unnamed;

import android.animation.ValueAnimator;

/**
 * Kind 16: follows a settle animation frame by frame, keeping the screen position of the view the
 * dragged item returns to in targetPosition.
 */
public final class AbstractAppWidgetHostListener implements ValueAnimator.AnimatorUpdateListener {
    public final DesktopItemView view;
    public final int[] targetPosition;
    public final byte kind;

    public AbstractAppWidgetHostListener(DesktopItemView view, int[] targetPosition, byte kind) {
        this.view = view;
        this.targetPosition = targetPosition;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.getLocationOnScreen(targetPosition);
    }
}
