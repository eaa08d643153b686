package unnamed;

/** Builds the set of parts an ad request is made with. */
public interface SnapshotProvider {

    AdComponentSet buildSnapshot();
}
