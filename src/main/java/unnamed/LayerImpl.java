package unnamed;

/** Compose stand-in: how a graphics layer is drawn and freed. */
public interface LayerImpl {
    void draw(Object drawScope);

    void discard();
}
