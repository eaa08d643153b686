package unnamed;

/** Work run with an open database. */
public interface DatabaseTask {
    Object saveOfflinePing(Object database);
}
