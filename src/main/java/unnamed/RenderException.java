package unnamed;

/** Releasing video frames failed; format is the input format at the time. */
public final class RenderException extends Exception {
    public final b9c format;

    public RenderException(ExoPlaybackException cause, b9c format) {
        super(cause);
        this.format = format;
    }
}
