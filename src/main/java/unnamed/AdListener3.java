package unnamed;

/** Listens to the ads that a loader holds. */
public interface AdListener3 {
}
