/*
 * A stateless DrawCanvas in which every operation throws UnsupportedOperationException. It serves
 * places that need a canvas object but must not draw, so any drawing, clipping, transform, layer
 * or save/restore call fails at its first use.
 */
package unnamed;

public final class UnsupportedPainter implements DrawCanvas {
    /**
     * A single shared instance is enough because the class holds no state.
     */
    public static final UnsupportedPainter INSTANCE = new UnsupportedPainter();

    @Override
    public final void drawCircle(float radius, long center, BooleanExpression paint) {
        // The method throws before looking at any argument, so a null paint or image makes no
        // difference; the same holds for every method here.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void rotate(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImageRegion(ImageSource image, long offset, long size, long destination, BooleanExpression paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long start, long end, BooleanExpression paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImage(ImageSource image, BooleanExpression paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void concat(float[] matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(Painter2 path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, BooleanExpression paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveLayer(Bounds bounds, BooleanExpression paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, BooleanExpression paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float sx, float sy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void disableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(float left, float top, float right, float bottom, BooleanExpression paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void enableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(Painter2 path, BooleanExpression paint) {
        throw new UnsupportedOperationException();
    }
}
