package unnamed;

/** An item that a PrioritizedItem ranks by its priority. */
public interface ob8 {
}
