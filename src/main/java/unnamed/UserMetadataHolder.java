package unnamed;

/**
 * A session's user metadata: kind is the file store it is written to, secondary the session id,
 * and worker the background worker that writes it.
 */
public final class UserMetadataHolder {
    public final Object kind;
    public final Object secondary;
    public final Object worker;

    public UserMetadataHolder(Object fileStore, String sessionId, Object worker) {
        this.kind = fileStore;
        this.secondary = sessionId;
        this.worker = worker;
    }
}
