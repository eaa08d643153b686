package unnamed;

/**
 * Releases a video output's queued frames as the playback position reaches them. e holds the
 * queued presentation times, c the frame sizes and d the stream start positions that take effect
 * from a presentation time on. h is the newest queued time, i the newest released or dropped
 * one, j the time at which input ended (unset until then) and l the current stream's start.
 */
public final class VideoFrameRenderControl {
    private static final long TIME_UNSET = -9223372036854775807L;
    /** ExoPlaybackException type for a failure in a renderer. */
    private static final int TYPE_RENDERER = 1;
    /** ExoPlaybackException error code for a frame that could not be processed. */
    private static final int ERROR_CODE_FRAME_PROCESSING_FAILED = 7001;

    public final VideoFrameReleaseControl a;
    public final TimedValueQueue<VideoSize> c = new TimedValueQueue<>();
    public final TimedValueQueue<Long> d = new TimedValueQueue<>();
    public final LongArrayQueue e = new LongArrayQueue();
    public long h = TIME_UNSET;
    public long i = TIME_UNSET;
    public long j = TIME_UNSET;
    public long l;
    private final TaggedHolder frameRenderer;
    private final DroppedFrameCounter droppedFrames;
    private final FixedFrameRateEstimator frameRateEstimator;
    private VideoSize reportedSize;

    public VideoFrameRenderControl(TaggedHolder frameRenderer, VideoFrameReleaseControl releaseControl, DroppedFrameCounter droppedFrames, FixedFrameRateEstimator frameRateEstimator) {
        this.frameRenderer = frameRenderer;
        this.a = releaseControl;
        this.droppedFrames = droppedFrames;
        this.frameRateEstimator = frameRateEstimator;
    }

    /** Releases, drops or skips each queued frame that is due; stops at the first that is not. */
    public void a(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        while (!e.isEmpty()) {
            long presentationTimeUs = e.peek();
            Long streamStart = d.pollFloor(presentationTimeUs);
            if (streamStart != null) {
                l = streamStart;
            }
            int action = a.releaseAction(presentationTimeUs, positionUs, elapsedRealtimeUs, l);
            if (action == VideoFrameReleaseControl.RELEASE_TRY_AGAIN_LATER) {
                return;
            }
            e.remove();
            i = presentationTimeUs;
            try {
                switch (action) {
                    case VideoFrameReleaseControl.RELEASE_DROP:
                        droppedFrames.a();
                        frameRenderer.dropFrame(true);
                        break;
                    case VideoFrameReleaseControl.RELEASE_SKIP:
                        frameRenderer.dropFrame(false);
                        break;
                    default:
                        VideoSize size = c.pollFloor(presentationTimeUs);
                        if (size != null && (reportedSize == null || size.width != reportedSize.width
                                || size.height != reportedSize.height)) {
                            reportedSize = size;
                            frameRenderer.onVideoSizeChanged(size);
                        }
                        long releaseTimeNs = action == VideoFrameReleaseControl.RELEASE_IMMEDIATELY ? System.nanoTime() : a.releaseTimeNs;
                        boolean firstFrame = a.onFrameReleased();
                        droppedFrames.b();
                        frameRateEstimator.onNextFrame(presentationTimeUs * 1000L);
                        frameRenderer.renderFrame(releaseTimeNs, presentationTimeUs, firstFrame);
                        break;
                }
            } catch (RuntimeException failure) {
                throw new ExoPlaybackException(TYPE_RENDERER, failure, ERROR_CODE_FRAME_PROCESSING_FAILED);
            }
        }
    }
}
