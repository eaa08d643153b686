package unnamed;

import android.graphics.RectF;

public final class MaxCornerSize implements CornerSizeProvider, ShapeParameter {
    public final float maxSize;

    public MaxCornerSize(float maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Returns the corner size for this {@link MaxCornerSize}, limited to half of the shorter side
     * of the bounds.
     */
    @Override
    public float getCornerSize(ControlSpec shapeAppearancePath, RectF bounds) {
        // Half the shorter side is the largest radius that still fits; 100x40 bounds cap the
        // corner at 20 even if maxSize is larger.
        float halfShortSize = Math.min(bounds.width(), bounds.height()) / 2.0F;
        return Math.min(maxSize, halfShortSize);
    }
}
