package unnamed;

/**
 * Compose stand-in: the state of one graphics layer: its implementation, the painter it is
 * clipped to when clipping is on and active, and whether it was released.
 */
public final class DrawState {
    public final LayerImpl layer;
    public Painter2 painter;
    public boolean clipEnabled;
    public boolean clipActive;
    public boolean released;

    public DrawState(LayerImpl layer) {
        this.layer = layer;
    }

    public void discard() {
        layer.discard();
    }

    public void drawContent(DrawScope drawScope) {
        layer.draw(drawScope);
    }
}
