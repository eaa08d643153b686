package unnamed;

/** Supplies a value; compute works it out now. */
public interface ValueSupplier {

    Object get();

    default Object compute() {
        return get();
    }
}
