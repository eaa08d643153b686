package unnamed;

/** A resource that a coroutine delegate closes once its work has completed. */
public interface ClosableResource {
    void close();
}
