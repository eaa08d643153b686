package unnamed;

/** Compose stand-in: the graphics layer of API 29 and up; Compose cannot draw here, so it holds nothing. */
public final class ModernLayerImpl implements LayerImpl {
    @Override
    public void draw(Object drawScope) {
    }

    @Override
    public void discard() {
    }
}
