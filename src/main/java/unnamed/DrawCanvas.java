package unnamed;

/**
 * A canvas that draw scopes draw on. Points and sizes are packed as two floats in a long (x in
 * the high half, y in the low half); paint is the paint of the draw.
 */
public interface DrawCanvas {
    void drawCircle(float radius, long center, BooleanExpression paint);

    void translate(float dx, float dy);

    void rotate(float degrees);

    void drawImageRegion(ImageSource image, long offset, long size, long destination, BooleanExpression paint);

    void drawLine(long start, long end, BooleanExpression paint);

    void save();

    void restore();

    void drawImage(ImageSource image, BooleanExpression paint);

    /** Multiplies the current transform by a 4x4 matrix, column by column. */
    void concat(float[] matrix);

    void clipPath(Painter2 path);

    void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, BooleanExpression paint);

    void saveLayer(Bounds bounds, BooleanExpression paint);

    void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, BooleanExpression paint);

    /** clipOp 0 cuts the rectangle out, 1 keeps only what lies inside it. */
    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void scale(float sx, float sy);

    void disableZ();

    void drawRect(float left, float top, float right, float bottom, BooleanExpression paint);

    void enableZ();

    void drawPath(Painter2 path, BooleanExpression paint);
}
