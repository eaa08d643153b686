package unnamed;

import android.graphics.RectF;

/** Gives the corner radius of a control drawn in the given bounds; it may adjust the bounds. */
public interface RadiusResolver {
    float computeRadius(ControlSpec spec, RectF bounds);
}
