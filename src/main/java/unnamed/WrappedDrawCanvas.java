/*
 * Adapts the DrawCanvas calls to an Android Canvas. Points arrive packed into one long each and
 * are unpacked before the call. Transforms, save/restore and clips go straight to the platform
 * canvas. Every shape is stroked or filled with one shared paint, so changes to that paint reach
 * all later draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

/**
 * A DrawCanvas that draws on a platform canvas, which may be swapped. The draw calls' paints
 * carry no platform paint here, so the shapes are drawn with this canvas's own paint.
 */
public class WrappedDrawCanvas implements DrawCanvas {
    /**
     * Starts as a default canvas until a real one is assigned. Reassigning it redirects every
     * later call, so a save and its restore must reach the same canvas.
     */
    public Canvas canvas = CanvasDefaults.emptyCanvas;
    /**
     * Anti-aliased and shared by all shape draws; the BooleanExpression argument each draw
     * receives is not applied to it.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A packed point keeps x's float bits in the high 32 bits and y's in the low 32. x shifts the
     * high half down, y truncates to the low half, and both reinterpret the bits as floats.
     */
    private static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    private static float y(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    @Override
    public void drawCircle(float radius, long center, BooleanExpression p) {
        canvas.drawCircle(x(center), y(center), radius, paint);
    }

    @Override
    public void translate(float dx, float dy) {
        canvas.translate(dx, dy);
    }

    @Override
    public void rotate(float degrees) {
        canvas.rotate(degrees);
    }

    @Override
    public void drawImageRegion(ImageSource image, long offset, long size, long destination, BooleanExpression p) {
        Drawable drawable = image.loadIcon();
        if (drawable == null) return;
        // Here destination and size pack plain ints, not float bits. Destination left 10, top 20
        // and size 30 by 40 give bounds 10, 20, 40, 60.
        int left = (int) (destination >> 32);
        int top = (int) destination;
        drawable.setBounds(left, top, left + (int) (size >> 32), top + (int) size);
        drawable.draw(canvas);
    }

    @Override
    public void drawLine(long start, long end, BooleanExpression p) {
        canvas.drawLine(x(start), y(start), x(end), y(end), paint);
    }

    @Override
    public void save() {
        canvas.save();
    }

    @Override
    public void restore() {
        canvas.restore();
    }

    @Override
    public void drawImage(ImageSource image, BooleanExpression p) {
        Drawable drawable = image.loadIcon();
        if (drawable == null) return;
        // Without a destination the image is drawn at the origin, at its own size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
    }

    @Override
    public void concat(float[] matrix) {
        // The 2D part of the column-major 4x4 matrix.
        Matrix m = new Matrix();
        // Matrix.setValues takes a row-major 3x3. Elements 0, 4 and 12 of the column-major 4x4 are
        // the x row (scale, skew, translate), 1, 5 and 13 the y row, and 3, 7 and 15 the
        // perspective row; the z terms are dropped.
        m.setValues(new float[]{matrix[0], matrix[4], matrix[12], matrix[1], matrix[5], matrix[13],
                matrix[3], matrix[7], matrix[15]});
        canvas.concat(m);
    }

    @Override
    public void clipPath(Painter2 path) {
        canvas.clipPath(path.a);
    }

    @Override
    public void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, BooleanExpression p) {
        canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint);
    }

    @Override
    public void saveLayer(Bounds bounds, BooleanExpression p) {
        // A null paint composites the layer without extra alpha or blending. It stays open until a
        // matching restore.
        canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null);
    }

    @Override
    public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, BooleanExpression p) {
        // useCenter false draws only the curve, not a wedge to the centre.
        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, false, paint);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void clipRect(float left, float top, float right, float bottom, int clipOp) {
        // clipOp 0 cuts the rectangle out of the clip; any other value intersects with it. The
        // Region.Op overload is deprecated, hence the suppression.
        canvas.clipRect(left, top, right, bottom, clipOp == 0 ? Region.Op.DIFFERENCE : Region.Op.INTERSECT);
    }

    @Override
    public void scale(float sx, float sy) {
        canvas.scale(sx, sy);
    }

    @Override
    public void disableZ() {
        canvas.disableZ();
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, BooleanExpression p) {
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void enableZ() {
        canvas.enableZ();
    }

    @Override
    public void drawPath(Painter2 path, BooleanExpression p) {
        canvas.drawPath(path.a, paint);
    }
}
