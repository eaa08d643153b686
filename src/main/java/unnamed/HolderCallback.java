package unnamed;

/** A load's holder that takes the results collected for it. */
public interface HolderCallback {
    void attachResult(AdResultSet results);
}
