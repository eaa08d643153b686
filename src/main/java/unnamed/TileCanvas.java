/*
 * Wraps a bitmap in a canvas whose unit is one tile of a columns-by-rows grid, and lets through
 * only the draws whose bounds cover nearly the whole width or height of the grid. Rectangle,
 * round-rectangle, path and bitmap draws (except the matrix variant) go through isRectVisible,
 * which maps their bounds with the current matrix back into tiles; arcs, circles, ovals, lines,
 * points and text calls are empty and draw nothing. The rect and matrix fields are reused by every
 * check.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A canvas scaled to a grid of columns and rows that only draws rectangles, bitmaps and paths
 * spanning nearly its full width or height; other shapes and text are skipped.
 */
public final class TileCanvas extends Canvas {

    public final float tileWidth;

    public final float columns;

    public final float tileHeight;

    public final float rows;

    public final RectF rect = new RectF();

    public final Matrix matrix = new Matrix();

    public TileCanvas(Bitmap bitmap, int columns, int rows) {
        super(bitmap);
        this.columns = columns;
        this.rows = rows;

        // Float division: a 100 by 60 bitmap with 4 columns and 3 rows gives tiles of 25 by 20
        // pixels, and the scale below makes one drawing unit equal one tile.
        tileWidth = bitmap.getWidth() / this.columns;
        tileHeight = bitmap.getHeight() / this.rows;
        scale(tileWidth, tileHeight);
    }

    /**
     * Maps the given bounds through the current matrix and checks whether they cover all
     * columns or all rows, allowing one unit of slack at either end.
     */
    public final boolean isRectVisible(float left, float top, float right, float bottom) {
        // The current matrix includes the tile scale, so mapped bounds are in pixels and dividing
        // by the tile size turns them back into tile units. Example with 4 columns and 25-pixel
        // tiles: a rect mapped to x 20 to 80 spans columns 0.8 to 3.2, which passes since 0.8 <= 1
        // and 3.2 >= 3; one starting at x 40 (column 1.6) fails unless it covers the rows.
        RectF rectObj = rect;
        rectObj.set(left, top, right, bottom);
        // sort swaps reversed edges so a rect given right-to-left is checked the same way.
        rectObj.sort();
        Matrix current = matrix;
        getMatrix(current);
        current.mapRect(rectObj);
        float tileWidth = this.tileWidth;
        float tileHeight = this.tileHeight;
        float startColumn = rectObj.left / tileWidth;
        float startRow = rectObj.top / tileHeight;
        float endColumn = rectObj.right / tileWidth;
        float endRow = rectObj.bottom / tileHeight;
        boolean maxColumns = startColumn <= 1 && endColumn >= columns - 1;
        boolean maxRows = startRow <= 1 && endRow >= rows - 1;
        return maxColumns || maxRows;
    }

    @Override
    public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
    }

    @Override
    public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
    }

    /**
     * Matrix-based bitmap draws are always dropped, since no bounds are checked for them.
     */
    @Override
    public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        // The bitmap's pixel size is added as local units before mapping, so under the tile scale
        // it counts as that many tiles.
        if (isRectVisible(left, top, left + bitmap.getWidth(), top + bitmap.getHeight())) {
            super.drawBitmap(bitmap, left, top, paint);
        }
    }

    @Override
    public void drawCircle(float cx, float cy, float radius, Paint paint) {
    }

    @Override
    public void drawDoubleRoundRect(RectF outer, float outerRx, float outerRy, RectF inner, float innerRx, float innerRy, Paint paint) {
    }

    @Override
    public void drawDoubleRoundRect(RectF outer, float[] outerRadii, RectF inner, float[] innerRadii, Paint paint) {
    }

    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
    }

    @Override
    public void drawLines(float[] pts, int offset, int count, Paint paint) {
    }

    @Override
    public void drawLines(float[] pts, Paint paint) {
    }

    @Override
    public void drawOval(RectF oval, Paint paint) {
    }

    @Override
    public void drawOval(float left, float top, float right, float bottom, Paint paint) {
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        // Bounds of the path come from computeBounds and are checked like a rectangle.
        RectF rect = new RectF();
        //noinspection deprecation
        path.computeBounds(rect, true);
        if(isRectVisible(rect.left, rect.top, rect.right, rect.bottom)) {
            super.drawPath(path, paint);
        }
    }

    @Override
    public void drawPoint(float x, float y, Paint paint) {
    }

    @Override
    public void drawPoints(float[] pts, Paint paint) {
    }

    @Override
    public void drawPoints(float[] pts, int offset, int count, Paint paint) {

    }

    /**
     * Both rect overloads forward to the float version, so the visibility check lives in one
     * place.
     */
    @Override
    public void drawRect(RectF rect, Paint paint) {
        drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
    }

    @Override
    public void drawRect(Rect rect, Paint paint) {
        drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        if(isRectVisible(left, top, right, bottom)) {
            super.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
        if (isRectVisible(rect.left, rect.top, rect.right, rect.bottom)) {
            super.drawRoundRect(rect, rx, ry, paint);
        }
    }

    @Override
    public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
        if (isRectVisible(left, top, right, bottom)) {
            super.drawRoundRect(left, top, right, bottom, rx, ry, paint);
        }
    }

    /**
     * Every text overload is empty, so no text reaches the bitmap.
     */
    @Override
    public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
    }

    @Override
    public void drawText(String text, int start, int end, float x, float y, Paint paint) {
    }

    @Override
    public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
    }

    @Override
    public void drawTextOnPath(char[] text, int index, int count, Path path, float hOffset, float vOffset, Paint paint) {
    }

    @Override
    public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
    }

    /**
     * Only the destination rect is checked; the source rect just picks the part of the bitmap to
     * copy.
     */
    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
        if(isRectVisible(dst.left, dst.top, dst.right, dst.bottom)) {
            super.drawBitmap(bitmap, src, dst, paint);
        }
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
        if(isRectVisible(dst.left, dst.top, dst.right, dst.bottom)) {
            super.drawBitmap(bitmap, src, dst, paint);
        }
    }

}
