package unnamed;

/** Compose stand-in: makes and releases the draw states of graphics layers. */
public interface DrawStateFactory {
    DrawState createDrawState();

    void releaseDrawState(DrawState drawState);
}
