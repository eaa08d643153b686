package unnamed;

import android.animation.ValueAnimator;

/**
 * Kind 2: fades a desktop folder's card background in; kind 4: the wallpaper blur follows its
 * animation; kind 11: the tasbih counter redraws its bead step.
 */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public AnimatorUpdater(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2:
                ((DesktopChildView) target).updateCardAlpha(animation);
                break;
            case 4:
                ((WallpaperBlurOverlay) target).applyAnimationValue(animation);
                break;
            default:
                TasbihView view = (TasbihView) target;
                view.animationFraction = (Float) animation.getAnimatedValue();
                view.invalidate();
                break;
        }
    }
}
