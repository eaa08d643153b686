package unnamed;

/**
 * After the main load failed, loads the response from the fallback and transforms it the same
 * way, on the binding's executor.
 */
public final class FallbackLoader implements CollectionPredicate {
    public final ThemeBinding binding;
    public final ResponseLoader fallback;
    public final ResponseSource source;
    public final ResponseTransform transform;
    public final byte kind;

    public FallbackLoader(ThemeBinding binding, ResponseLoader fallback, ResponseSource source, ResponseTransform transform, byte kind) {
        this.binding = binding;
        this.fallback = fallback;
        this.source = source;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object failure) {
        return RoomQueryHelper.transformAsync(fallback.load(source), transform, (java.util.concurrent.Executor) binding.entries);
    }
}
