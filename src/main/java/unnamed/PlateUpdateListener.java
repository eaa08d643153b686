package unnamed;

import android.animation.ValueAnimator;

/** Kind 0: animates the folder plate behind an icon; kind 1: the badge's pulse. */
public final class PlateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DesktopItemView view;
    public final byte kind;

    public PlateUpdateListener(DesktopItemView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (kind == 0) {
            view.plateProgress = value;
        } else {
            // the badge grows past full size and settles back
            view.labelScale = 1f + 0.4f * (float) Math.sin(Math.PI * value);
        }
        view.invalidate();
    }
}
