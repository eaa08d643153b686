package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

/**
 * Times frame releases for one Surface and tells the Surface the video's frame rate (API 30+)
 * so the display may switch to a matching refresh rate.
 */
public final class VideoFrameReleaseHelper {
    /** h value that leaves the Surface's frame rate alone. */
    public static final int STRATEGY_OFF = Integer.MIN_VALUE;
    /** h value that lets the display switch only when it can do so seamlessly (the default). */
    public static final int STRATEGY_ONLY_IF_SEAMLESS = 0;
    /** h value that lets the display switch even when that blanks it for a moment. */
    public static final int STRATEGY_ALWAYS = 1;
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long MAX_SMOOTHING_NS = 20_000_000L;

    /** Follows the display's refresh, or null without a display service. */
    public final DisplayVsyncSampler b;
    /** Whether playback is running. */
    public boolean c;
    /** How the Surface's frame rate may be changed: one of the STRATEGY_ values. */
    public int h = STRATEGY_ONLY_IF_SEAMLESS;
    private Surface surface;
    private float mediaFrameRate = -1f;
    private float playbackSpeed = 1f;
    private float appliedFrameRate;
    private long lastPresentationTimeUs = TIME_UNSET;
    private long lastReleaseTimeNs;

    public VideoFrameReleaseHelper(Context context) {
        DisplayManager displayManager = context == null
                ? null : (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        this.b = displayManager == null ? null : new DisplayVsyncSampler(displayManager);
    }

    /** The position jumped: the next release is not timed against earlier frames. */
    public void a() {
        lastPresentationTimeUs = TIME_UNSET;
    }

    /** Updates the frame rate set on the Surface; force sets it even when unchanged. */
    public void b(boolean force) {
        if (Build.VERSION.SDK_INT < 30 || surface == null || h == STRATEGY_OFF) {
            return;
        }
        float rate = c && mediaFrameRate > 0 ? mediaFrameRate * playbackSpeed : 0f;
        if (!force && rate == appliedFrameRate) {
            return;
        }
        appliedFrameRate = rate;
        setSurfaceFrameRate(rate);
    }

    /** Takes back the frame rate set on the Surface. */
    public void c() {
        if (Build.VERSION.SDK_INT < 30 || surface == null || h == STRATEGY_OFF || appliedFrameRate == 0f) {
            return;
        }
        appliedFrameRate = 0f;
        setSurfaceFrameRate(0f);
    }

    public void onStarted() {
        c = true;
        a();
        if (b != null) {
            b.a();
        }
        b(false);
    }

    public void onSurfaceChanged(Surface newSurface) {
        if (surface == newSurface) {
            return;
        }
        c();
        surface = newSurface;
        b(true);
    }

    public void onPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        a();
        b(false);
    }

    /** The video's frame rate changed (detected or from its format); -1 when not known. */
    public void onMediaFrameRate(float rate) {
        mediaFrameRate = rate;
        b(false);
    }

    /**
     * Adjusts a frame's planned release time: keeps releases spaced as the frames' timestamps
     * are when the plan is off by less than 20 ms, then moves the time onto the nearest vsync
     * and ahead by most of a refresh period so the frame is ready when the display refreshes.
     */
    public long adjustReleaseTime(long presentationTimeUs, long releaseTimeNs) {
        long adjusted = releaseTimeNs;
        if (lastPresentationTimeUs != TIME_UNSET && presentationTimeUs > lastPresentationTimeUs) {
            long expected = lastReleaseTimeNs
                    + (long) ((presentationTimeUs - lastPresentationTimeUs) * 1000L / playbackSpeed);
            if (Math.abs(expected - releaseTimeNs) <= MAX_SMOOTHING_NS) {
                adjusted = expected;
            }
        }
        lastPresentationTimeUs = presentationTimeUs;
        lastReleaseTimeNs = adjusted;
        if (b == null) {
            return adjusted;
        }
        long period = b.vsyncPeriodNs;
        long sample = b.sampledVsyncTimeNs;
        if (period <= 0 || sample == 0) {
            return adjusted;
        }
        long snapped = sample + Math.floorDiv(adjusted - sample, period) * period;
        if (adjusted - snapped > period / 2) {
            snapped += period;
        }
        return snapped - period * 80 / 100;
    }

    private void setSurfaceFrameRate(float rate) {
        int compatibility = rate == 0f
                ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                surface.setFrameRate(rate, compatibility, h == STRATEGY_ALWAYS
                        ? Surface.CHANGE_FRAME_RATE_ALWAYS : Surface.CHANGE_FRAME_RATE_ONLY_IF_SEAMLESS);
            } else {
                surface.setFrameRate(rate, compatibility);
            }
        } catch (IllegalStateException e) {
            Log.e("VideoFrameReleaseHelper", "Failed to set the Surface frame rate", e);
        }
    }
}
