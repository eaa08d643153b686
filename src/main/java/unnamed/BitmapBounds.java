/*
 * Holds a bitmap together with a rectangle in two final fields, so both travel as one value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class BitmapBounds {
    public final Bitmap bitmap;
    public final Rect bounds;

    public BitmapBounds(Bitmap bitmap, Rect bounds) {
        this.bitmap = bitmap;
        this.bounds = bounds;
    }
}
