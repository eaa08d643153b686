/*
 * Copies a MotionEvent's x and y at construction, so later changes to that event object do not
 * affect them.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchPoint2 {
    public final float x;
    public final float y;

    public TouchPoint2(MotionEvent event) {
        this.x = event.getX();
        this.y = event.getY();
    }
}
