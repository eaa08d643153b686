package unnamed;

/** Releasing video frames failed; format is the input format at the time. */
public final class RenderException extends Exception {
    public final MediaFormat format;

    public RenderException(ExoPlaybackException cause, MediaFormat format) {
        super(cause);
        this.format = format;
    }
}
