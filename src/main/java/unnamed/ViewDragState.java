package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * The drag tracking of views inside a parent (a drawer edge, a sheet, a swiped row), kept by a
 * ViewDragHelper: it settles a released view and slides a view to a place.
 */
public class ViewDragState {
    public final ViewDragHelper helper;
    /** The width of the touchable edge, in pixels. */
    public int edgeSize;

    public ViewDragState(ViewGroup parent, ViewDragHelper.Callback callback) {
        this.helper = ViewDragHelper.create(parent, callback);
        this.edgeSize = helper.getEdgeSize();
    }

    /** Moves the settling view one step; true while it is still moving. */
    public boolean continueSettling() {
        return helper.continueSettling(true);
    }

    /** State 0 (idle) stops any drag or settling in progress. */
    public void setState(int state) {
        if (state == ViewDragHelper.STATE_IDLE) {
            helper.abort();
        }
    }

    /** Starts sliding the view to left, top; true when it has to move. */
    public boolean slideTo(View view, int left, int top) {
        return helper.smoothSlideViewTo(view, left, top);
    }
}
