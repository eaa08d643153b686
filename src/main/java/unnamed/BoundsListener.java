/*
 * Callback that hands an implementer a RectF of bounds to apply.
 */
package unnamed;

import android.graphics.RectF;

public interface BoundsListener {
    void applyBounds(RectF rectF);
}
