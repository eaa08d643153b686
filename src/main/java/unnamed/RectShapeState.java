/*
 * Drawable constant state for a rectangle shape: it keeps the bounds and makes new drawables that
 * point back to it.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectShapeState extends ShapeBase {

    public final RectF bounds;

    public RectShapeState(ShapeParams params, RectF bounds) {
        super(params);
        this.bounds = bounds;
    }

    public RectShapeState(RectShapeState source) {
        super(source);
        // The copy shares the same RectF, so changing one state's bounds also changes the other's.
        this.bounds = source.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        RectShapeDrawable drawable = new RectShapeDrawable(this);
        drawable.state = this;
        drawable.invalidateSelf();
        return drawable;
    }
}
