/*
 * Declares the operations a video renderer implementation exposes. These cover format checks,
 * lifecycle (enable, start, stop, flush, onDisabled), output surface and listener wiring, playback
 * speed, scaling and effects, and per-frame rendering and input queueing. The interface holds no
 * code itself, so call order and threading rules come from its implementations and callers.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

public interface VideoRenderer {
    boolean supportsFormat(Format format);

    void clearOutput();

    void flush();

    boolean isReady();

    void hasReadyFrames();

    boolean setPendingStart(boolean pendingStart);

    boolean isEnded();

    Surface getSurface();

    void onDisabled();

    void enable();

    void setMayRenderFirstFrame(boolean mayRenderFirstFrame);

    void setPlaybackSpeed(float speed);

    void setVideoEffects(VideoEffects videoEffects);

    void setOutputSurface(Surface surface, Dimensions dimensions);

    void setListener(RendererListener videoRendererEventListener);

    boolean renderFrame(long positionMs, FrameHandler frameHandler);

    void render(long positionUs, long timeToFirstFrameMs) throws RenderException;

    void setScalingMode(int scalingMode);

    void queueInputBuffer(Format format, long timestampUs, int presentationTimeUs, List effects);

    void setStreams(List streamIdentifiers);

    void setOutputEnabled(boolean outputEnabled);

    void setStartPosition(long startPositionUs);

    void start();

    void stop();
}
