package unnamed;

/** The state of a hashing in progress, as its sink keeps it. */
public final class HashState {
}
