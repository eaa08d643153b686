package unnamed;

/** Told about each video frame just before it is released to the Surface. */
public interface Generator {
    /** The listener in place until one is set: it ignores every frame. */
    Generator NONE = (presentationTimeUs, releaseTimeNs, format) -> {
    };

    void onFrameAboutToRender(long presentationTimeUs, long releaseTimeNs, MediaFormat format);
}
