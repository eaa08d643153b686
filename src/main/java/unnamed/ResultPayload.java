package unnamed;

/** What a successful remote ads request hands back to its listener. */
public interface ResultPayload {
}
