package unnamed;

/** Compose stand-in: a graphics layer drawn by a view in the layer container. */
public final class ViewLayerImpl implements LayerImpl {
    public final LayerContainer container;

    public ViewLayerImpl(LayerContainer container) {
        this.container = container;
    }

    @Override
    public void draw(Object drawScope) {
    }

    @Override
    public void discard() {
    }
}
