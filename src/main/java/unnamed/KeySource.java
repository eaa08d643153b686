package unnamed;

/** Where the value keyed by a PairKey comes from. */
public interface KeySource {
}
