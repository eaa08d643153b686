package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

/** Curves of the desktop folder window, and the staggered entrance of its icons. */
public final class AnimationUtils2 {
    public static final TimeInterpolator interpolator = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    /** Emphasized decelerate: the folder window growing out of its icon. */
    public static final TimeInterpolator openInterpolator = new PathInterpolator(0.05f, 0.7f, 0.1f, 1f);
    /** Emphasized accelerate: the window shrinking back onto its icon. */
    public static final TimeInterpolator closeInterpolator = new PathInterpolator(0.3f, 0f, 0.8f, 0.15f);

    private AnimationUtils2() {
    }

    /**
     * Fades and grows each child in from fromScale, each starting step ms after the one before.
     * Returns how long the whole stagger takes, in ms.
     */
    public static long staggerIn(ViewGroup group, long duration, long step, float fromScale) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            child.setAlpha(0f);
            child.setScaleX(fromScale);
            child.setScaleY(fromScale);
            child.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(i * step)
                    .setDuration(duration).setInterpolator(openInterpolator).start();
        }
        return count == 0 ? 0L : (count - 1) * step + duration;
    }

    /** Stops a stagger and shows every child at full size. */
    public static void cancelStagger(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.animate().cancel();
            child.setAlpha(1f);
            child.setScaleX(1f);
            child.setScaleY(1f);
        }
    }
}
