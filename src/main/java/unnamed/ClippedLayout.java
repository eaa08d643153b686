/*
 * Lays children out as a FrameLayout does, then scales each one by childScale around its top-left
 * corner, so scaled content stays anchored there.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A frame that draws its children scaled by childScale from their top-left corner. */
public final class ClippedLayout extends FrameLayout {
    public float childScale = 1f;

    public ClippedLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Scale is reapplied on every layout pass, so a new childScale takes effect only at the
        // next layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(0f);
            child.setPivotY(0f);
            child.setScaleX(childScale);
            child.setScaleY(childScale);
        }
    }
}
