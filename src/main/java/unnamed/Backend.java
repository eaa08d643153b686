package unnamed;

/** A service's backend: where its requests go. */
public interface Backend {
}
