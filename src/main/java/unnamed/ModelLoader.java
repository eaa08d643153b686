package unnamed;

/** Turns a model, such as a URI, into something an image load can read. */
public interface ModelLoader {
}
