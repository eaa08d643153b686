package unnamed;

/**
 * Ad SDK stand-in: sends ad requests. The ad SDK is not part of this build, so a request answers
 * nothing (null).
 */
public class AdRequester {
    public AdsListenableFuture request(ToneHolder request, ResultMapper2 placement, Object options) {
        return null;
    }
}
