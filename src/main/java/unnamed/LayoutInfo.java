/*
 * Mutable holder of layout and display values (grid columns, sizes, bounds, flags, title), set and
 * read through public fields, with a getter only for the layout direction.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class LayoutInfo {
    public int columns;
    public float ratio;
    public int height;
    public int position;
    public int width;
    public Size maxSize;
    public Size size;
    public boolean visible, selected, enabled;
    public String title;
    public Rect bounds;
    public boolean flashSupported;
    public int regionCount;
    /** View.LAYOUT_DIRECTION_LTR (0) or View.LAYOUT_DIRECTION_RTL (1). */
    public int layoutDirection;

    public int getLayoutDirection() {
        return layoutDirection;
    }
}
