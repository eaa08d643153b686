package unnamed;

/** Starts the ad events that get logged. Part of the ads stand-in. */
public final class StatusReporter {
    public FallbackIconCallback newEvent() {
        return new FallbackIconCallback((byte) 0);
    }
}
