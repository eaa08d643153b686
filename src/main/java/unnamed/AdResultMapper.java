package unnamed;

/** Ad SDK stand-in: maps an ad response for the prefetch that asked; with no SDK, none comes. */
public final class AdResultMapper {
    public final byte kind;
    public final ConnectionSpecBuilder owner;
    public final Object sink;
    public final ConnectSDKInitializer initializer;
    public final PrefetchRequest request;

    public AdResultMapper(ConnectionSpecBuilder owner, Object sink, ConnectSDKInitializer initializer,
                          PrefetchRequest request, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.sink = sink;
        this.initializer = initializer;
        this.request = request;
    }

    public Object apply(Object response) {
        return response;
    }
}
