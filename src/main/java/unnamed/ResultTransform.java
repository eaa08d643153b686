package unnamed;

/**
 * A step of an ad request's chain. Kind 4 passes the request's cache key on; kind 14 turns the
 * cache entry into the future of the response for the request's source.
 */
public final class ResultTransform implements CollectionPredicate {
    public final Object owner;
    public final Object source;
    public final byte kind;

    public ResultTransform(RequestContext context, CacheSettings settings, byte kind) {
        this.owner = context;
        this.source = settings;
        this.kind = kind;
    }

    public ResultTransform(ThemeBinding binding, RequestSource delegate, byte kind) {
        this.owner = binding;
        this.source = delegate;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 14) {
            return RoomQueryHelper.completedFuture(value);
        }
        return value;
    }
}
