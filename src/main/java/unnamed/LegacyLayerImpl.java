package unnamed;

/** Compose stand-in: the graphics layer below API 29, drawn for its owner view. */
public final class LegacyLayerImpl implements LayerImpl {
    public final TouchForwarder owner;
    public final LayerCanvas canvas;
    public final LayerDrawScope drawScope;

    public LegacyLayerImpl(TouchForwarder owner, LayerCanvas canvas, LayerDrawScope drawScope) {
        this.owner = owner;
        this.canvas = canvas;
        this.drawScope = drawScope;
    }

    @Override
    public void draw(Object scope) {
    }

    @Override
    public void discard() {
    }
}
