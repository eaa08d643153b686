package unnamed;

/**
 * The scope a drawing modifier node draws in: its draw scope E, the density of E's context, the
 * layout direction, and b, which draws the content that the node decorates.
 */
public abstract class ContentDrawScope implements ComposeDensity {
    public final CanvasDrawScope E;

    protected ContentDrawScope(CanvasDrawScope drawScope) {
        this.E = drawScope;
    }

    /** Draws the content under the node. */
    public abstract void b();

    /** dp in pixels. */
    public final float Z(float dp) {
        return dp * a();
    }

    @Override
    public float a() {
        ComposeDensity density = E.F.k();
        return density == null || density == this ? 1.0f : density.a();
    }

    @Override
    public float T() {
        ComposeDensity density = E.F.k();
        return density == null || density == this ? 1.0f : density.T();
    }

    public final LayoutDirection getLayoutDirection() {
        return E.F.m();
    }
}
