package unnamed;

import android.view.Surface;

import java.util.List;

/**
 * A video output that frames are queued to and released from in step with the playback
 * position. {@link SurfaceVideoRenderer} is the one that draws straight to a Surface.
 */
public interface VideoSink {
    /** Whether the format can be shown. */
    boolean A0(MediaFormat format);

    /** The renderer was enabled; the first frame may show before playback starts. */
    void C();

    /** The renderer was disabled. */
    void J();

    /** Whether the output is set up. */
    boolean a();

    /** Releases the output. */
    void b();

    /** Whether a frame is ready to show; otherwiseReady is the renderer's own readiness. */
    boolean b0(boolean otherwiseReady);

    /** Whether every queued frame up to the end of input has been released. */
    boolean f();

    /** The Surface frames are drawn to. */
    Surface h();

    /** No more frames will be queued. */
    void i();

    /** Removes the output Surface. */
    void k();

    /** Drops queued frames; resetPosition also resets the release state. */
    void o0(boolean resetPosition);

    void p0(float playbackSpeed);

    void q0(VideoEffects listener);

    void r0(Surface surface, Dimensions size);

    void s0(Generator frameMetadataListener);

    /** Queues a frame; its handler is told to render or skip it. */
    boolean t0(long presentationTimeUs, VideoFrameHandler frameHandler);

    /** Releases the frames that are due at positionUs. */
    void u0(long positionUs, long elapsedRealtimeUs) throws RenderException;

    /** Sets how the Surface's frame rate may be changed to match the video. */
    void v0(int changeFrameRateStrategy);

    /** A new input stream starts at streamStartPositionUs. */
    void w0(MediaFormat format, long streamStartPositionUs, int firstFrameReleaseInstruction, List effects);

    void x0(List effects);

    void y0(boolean enabled);

    void z0(long positionUs);

    /** Playback started. */
    void zza();

    /** Playback stopped. */
    void zzb();
}
