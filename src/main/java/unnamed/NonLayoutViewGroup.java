/*
 * A ViewGroup that takes no part in layout. It always measures to 0×0, ignores layout and layout
 * requests, and reports no children. It returns null from invalidateChildInParent, so invalidation
 * stops here. drawRecordedChild lets a child be drawn through a DrawCanvas by unwrapping the
 * Canvas inside it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class NonLayoutViewGroup extends ViewGroup {
    public final void drawRecordedChild(DrawCanvas canvas, View child, long drawingTime) {
        final Canvas emptyCanvas = CanvasDefaults.emptyCanvas;
        // The canvas must be a WrappedDrawCanvas, or the cast throws ClassCastException; the child
        // is drawn on the Canvas it wraps.
        super.drawChild(((WrappedDrawCanvas) canvas).canvas, child, drawingTime);
    }

    public NonLayoutViewGroup(Context context) {
        super(context);
    }

    @Override
    public final void forceLayout() {}

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        return null;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {}
}
