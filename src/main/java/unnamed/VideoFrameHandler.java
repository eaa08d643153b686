package unnamed;

/** Handles one queued video frame once its release is decided. */
public interface VideoFrameHandler {
    /** Shows the frame at releaseTimeNs (System.nanoTime() time base). */
    void render(long releaseTimeNs);

    /** The frame will not be shown. */
    void skip();
}
