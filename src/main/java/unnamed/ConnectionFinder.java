package unnamed;

/** Finds a connection for an exchange: a pooled one, or a new one on the next route. */
public interface ConnectionFinder {
}
