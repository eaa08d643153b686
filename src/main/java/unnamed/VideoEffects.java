package unnamed;

/**
 * The listener set on a video output by {@link VideoSink#q0}; its callbacks then run on the thread
 * that releases the frames.
 */
public interface VideoEffects extends VideoSinkListener {
}
