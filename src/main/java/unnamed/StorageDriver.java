package unnamed;

/** The storage half of a ResourcePair; the pair only keeps it. */
public interface StorageDriver {
}
