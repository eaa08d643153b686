package unnamed;

/** Told why an ad failed to load. */
public interface AdErrorHandler {
    void onError(MediaInfo error);
}
