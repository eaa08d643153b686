package unnamed;

/** The transform of a draw context: m moves the origin of the context's current canvas. */
public final class DrawTransform {
    public final DrawContext context;

    public DrawTransform(DrawContext context) {
        this.context = context;
    }

    public final void m(float dx, float dy) {
        context.h().translate(dx, dy);
    }
}
