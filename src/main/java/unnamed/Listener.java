package unnamed;

/** A node of the composition's modifier chain that other nodes can be reached from. */
public interface Listener {
}
