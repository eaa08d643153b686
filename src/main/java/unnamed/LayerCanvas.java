package unnamed;

/** Compose stand-in: the canvas a legacy graphics layer records into. */
public final class LayerCanvas {
}
