/*
 * Maps an incoming value to a future, depending on a mode byte fixed at construction. Mode 0
 * chains a step onto the source future, mode 1 fails on a null value, and any other mode returns
 * the source unchanged.
 */
package unnamed;

public final class AdResponseMapper implements ResultMapper3 {
    public final byte mode;
    public final AdsListenableFuture source;

    public AdResponseMapper(AdsListenableFuture source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final AdsListenableFuture transform(Object object) {
        AdsListenableFuture nativeAdLoader;

        switch (this.mode) {
            case 0:
                // The chained step gets this mapper, the incoming object and step code 2, and runs
                // on the default executor.
                nativeAdLoader = RoomQueryHelper.thenAsync(this.source, new ChainStep(this, object, (byte) 2), ThreadPools.defaultExecutor);
                return nativeAdLoader;
            case 1:
                if (object == null) {
                    return RoomQueryHelper.failedFuture(new RetryException(1, "Retrieve required value in native ad response failed."));
                }
                nativeAdLoader = this.source;
                return nativeAdLoader;
            default:
                nativeAdLoader = this.source;
                return nativeAdLoader;
        }
    }
}
