package unnamed;

/**
 * Takes requests: a tone request with its result mapper (and the channel helper last used), or an
 * ad request that it may handle asynchronously.
 */
public interface RequestHandler {
    default AdsListenableFuture submit(ToneHolder holder, ResultMapper2 mapper) {
        throw new UnsupportedOperationException("no tone requests here");
    }

    default ChannelHelper currentHelper() {
        return null;
    }

    default boolean canHandle(DualRef ref, AdRequest request) {
        return false;
    }

    default ObservableFuture handleAsync(DualRef ref, AdRequest request) {
        throw new UnsupportedOperationException("no ad requests here");
    }
}
