/*
 * Implements the view-utility operations with public View calls from API 29: setting a view's
 * frame, setting transition visibility, and mapping a matrix to global or local coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

/** From API 29 the platform does all of it in public calls. */
public final class ViewTransitionImplApi29 extends ViewUtilsCompat {
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setVisibility(View view, int visibility) {
        // Uses the transition-only visibility setter, not setVisibility.
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void transformView(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformChildren(ViewGroup viewGroup, Matrix matrix) {
        // Maps the matrix into the group's local coordinates, the opposite direction of
        // transformView.
        viewGroup.transformMatrixToLocal(matrix);
    }
}
