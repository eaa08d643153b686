/*
 * BaseShape subclass whose Paint constructor passes kind 3 and gives bounds a new RectF; the
 * generic constructor leaves bounds null.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

public class RectShape extends BaseShape {
    public Object bounds;

    public RectShape(Paint paint, WidgetLayoutState widgetLayoutState) {
        super(paint, widgetLayoutState, (byte) 3);
        this.bounds = new RectF();
    }

    public RectShape(Object first, Object second, byte kind) {
        super(first, second, kind);
    }
}
