/*
 * Each frame's animated alpha is written both to the folder's backgroundAlpha field and to the
 * drawable, so the stored value matches what is drawn.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/** Kind 1: fades a desktop folder's scrim, keeping its alpha on the folder view. */
public final class BackgroundUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DesktopChildView folder;
    public final Drawable background;
    public final byte kind;

    public BackgroundUpdateListener(DesktopChildView folder, Drawable background, byte kind) {
        this.folder = folder;
        this.background = background;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; a float animator makes this cast throw.
        int alpha = (Integer) animation.getAnimatedValue();
        folder.backgroundAlpha = alpha;
        background.setAlpha(alpha);
    }
}
