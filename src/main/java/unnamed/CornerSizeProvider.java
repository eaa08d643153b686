package unnamed;

import android.graphics.RectF;

/** The size of a shape's corners, worked out for the bounds it is drawn in. */
public interface CornerSizeProvider {
    float getCornerSize(ControlSpec shapeAppearancePath, RectF bounds);
}
