package unnamed;

/** Told about frames of a {@link VideoSink}. Every callback does nothing unless overridden. */
public interface VideoSinkListener {
    /** The listener in place until one is set: it ignores everything. */
    VideoSinkListener a = new VideoSinkListener() {
    };

    /** The first frame after a reset or Surface change was rendered. */
    default void stop() {
    }

    /** A late frame was dropped. */
    default void onDisabled() {
    }

    /** A frame was queued and is waiting for release. */
    default void onFrameAvailable() {
    }

    /** The size of the released frames changed. */
    default void onVideoSizeChanged(VideoSize size) {
    }
}
