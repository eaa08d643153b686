package unnamed;

/** Makes new messages of a type from its default instance. */
public interface MessageRuntime {
    Object newInstance(Object defaultInstance);
}
