package unnamed;

/** A draw scope over a draw context F; e is the size being drawn (two floats packed in a long). */
public class CanvasDrawScope {
    public final DrawContext F = new DrawContext();

    public final long e() {
        return F.n();
    }
}
