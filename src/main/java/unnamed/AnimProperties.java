package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;

/**
 * Keys of an animation's properties that a value callback can take over, compared by identity:
 * colour is 1 and opacity 4 (as Integers); these are the others.
 */
public final class AnimProperties {
    private AnimProperties() {
    }

    public static final PointF ANCHOR_POINT = new PointF();
    public static final ColorFilter COLOR_FILTER = new ColorFilter();
    public static final Float BLUR_RADIUS = 17f;
}
