/*
 * Appends an arc to a path in the segment's own coordinate space. a() moves the whole path into
 * that space with the inverse of the given matrix, adds the arc, then moves the path back with the
 * matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathSegment extends PathOperation {
    /**
     * One scratch rectangle is shared by all instances, so a() allocates nothing per call.
     */
    public static final RectF TEMP_RECT = new RectF();
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public float startAngle;
    public float sweepAngle;

    public ArcPathSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override // unnamed.PathOperation
    public final void a(Matrix matrix, Path path) {
        // The inherited matrix field a is reused as the inverse, and invert writes into it.
        Matrix inverse = this.a;
        matrix.invert(inverse);
        path.transform(inverse);
        RectF rectF = TEMP_RECT;
        rectF.set(this.left, this.top, this.right, this.bottom);
        // forceMoveTo is false, so the arc joins the path's current point with a line instead of
        // starting a new contour.
        path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
