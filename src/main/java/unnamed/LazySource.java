package unnamed;

/** A property without a receiver argument: get reads its value. */
public interface LazySource {
    Object get();
}
