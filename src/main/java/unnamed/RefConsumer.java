package unnamed;

/** Takes a DualRef to work through. */
public interface RefConsumer {
    void bind(DualRef ref);
}
