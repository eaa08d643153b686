package unnamed;

/** A graphics layer that a draw context may be drawing into. */
public class GraphicsLayer {
}
