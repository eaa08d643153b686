package unnamed;

/**
 * The Morse tool's audio handles: the flag of the tone thread now playing (an
 * {@link java.util.concurrent.atomic.AtomicBoolean}; setting it false stops that thread) and an
 * {@link android.media.AudioTrack} to release with the tool.
 */
public final class AudioState {

    public Object running;
    public Object track;
}
