package unnamed;

/** Maps a value to another, e.g. a server response to the load result. */
public interface TransformFunction {
    Object apply(Object value);
}
