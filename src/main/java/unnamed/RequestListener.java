package unnamed;

/** Listens to the outcome of a request. */
public interface RequestListener {
}
