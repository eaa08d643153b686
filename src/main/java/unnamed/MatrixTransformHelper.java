package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

/** Maps a matrix between a view's coordinates and the window's. */
public final class MatrixTransformHelper {
    private MatrixTransformHelper() {
    }

    /** From the view's coordinates to the window's. */
    public static void applyToView(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    /** From the window's coordinates to the group's. */
    public static void applyToGroup(ViewGroup viewGroup, Matrix matrix) {
        viewGroup.transformMatrixToLocal(matrix);
    }
}
