/*
 * A RelativeLayout that starts its assigned AnimationDrawable each time it is attached to a
 * window, so the animation must be set before attachment.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.RelativeLayout;

public final class AnimatedRelativeLayout extends RelativeLayout {
    public static final float[] CORNER_RADII = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
    public AnimationDrawable animation;

    @Override
    public final void onAttachedToWindow() {
        // The field is read once into a local, so the null check and start act on the same
        // drawable.
        AnimationDrawable anim = this.animation;
        if (anim != null) {
            anim.start();
        }
        super.onAttachedToWindow();
    }

    public AnimatedRelativeLayout(Context context) {
        super(context);
    }
}
