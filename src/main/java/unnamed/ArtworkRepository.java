package unnamed;

/** Ad SDK stand-in: the fallback of a failed prefetch, which gives no ad. */
public final class ArtworkRepository {
    public final ConnectionSpecBuilder owner;
    public final Object sink;

    public ArtworkRepository(ConnectionSpecBuilder owner, Object sink) {
        this.owner = owner;
        this.sink = sink;
    }

    public Object apply(Throwable failure) {
        return null;
    }
}
