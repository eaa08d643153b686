package unnamed;

/** The kind of TypedFlagSource that names the video frame processor factory. */
public final class VideoProcessorTag {
    public static final int value = 7;

    private VideoProcessorTag() {
    }
}
