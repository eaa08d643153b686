package unnamed;

/** Compose stand-in: the draw scope a legacy graphics layer draws with. */
public final class LayerDrawScope {
}
