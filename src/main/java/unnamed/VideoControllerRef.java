package unnamed;

/** The controls of an ad's video. Part of the ads stand-in, which plays none. */
public final class VideoControllerRef {

    public boolean hasVideo() {
        return false;
    }
}
