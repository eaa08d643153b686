package unnamed;

/**
 * What a draw scope draws with: the density (k, set by q), layout direction (m, s), canvas
 * (h, p), size (n, t; two floats packed in a long), the graphics layer F being drawn into (null
 * for none) and the transform E that moves the canvas.
 */
public final class DrawContext {
    private ComposeDensity density;
    private LayoutDirection layoutDirection = LayoutDirection.Ltr;
    private ComposeCanvas canvas = new AndroidCanvas();
    private long size;
    public GraphicsLayer F;
    public final DrawTransform E = new DrawTransform(this);

    public final ComposeCanvas h() {
        return canvas;
    }

    public final ComposeDensity k() {
        return density;
    }

    public final LayoutDirection m() {
        return layoutDirection;
    }

    public final long n() {
        return size;
    }

    public final void p(ComposeCanvas canvas) {
        this.canvas = canvas;
    }

    public final void q(ComposeDensity density) {
        this.density = density;
    }

    public final void s(LayoutDirection layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    public final void t(long size) {
        this.size = size;
    }
}
