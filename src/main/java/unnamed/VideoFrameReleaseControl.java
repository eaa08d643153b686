package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.Surface;

/**
 * Decides when each video frame is released: now, at a planned time, later, or not at all
 * (dropped when late, skipped when late before any frame since a reset or before the stream
 * start).
 *
 * d is the first-frame state: 0 not shown yet and only allowed once playback runs, 1 not shown
 * yet, 2 not shown since the Surface changed, 3 shown.
 */
public final class VideoFrameReleaseControl {
    public static final int RELEASE_IMMEDIATELY = 0;
    public static final int RELEASE_SCHEDULED = 1;
    public static final int RELEASE_DROP = 2;
    public static final int RELEASE_SKIP = 3;
    public static final int RELEASE_TRY_AGAIN_LATER = 4;
    private static final long TIME_UNSET = -9223372036854775807L;
    /** A frame later than this is not shown. */
    private static final long MAX_LATE_US = -30_000L;
    /** A frame earlier than this is left for a later call. */
    private static final long MAX_EARLY_US = 50_000L;
    /** While playing, a frame is shown at least this often, however late. */
    private static final long MAX_RELEASE_GAP_US = 100_000L;

    public final VideoFrameReleaseHelper b;
    /** Whether playback is running. */
    public boolean c;
    public int d;
    /** The position of the first release decision since the last reset; frames wait until it moves. */
    public long e = TIME_UNSET;
    /** Whether a frame was shown since the last reset. */
    public boolean j;
    private Surface surface;
    private float playbackSpeed = 1f;
    private long lastReleaseRealtimeUs = TIME_UNSET;
    /** The release time planned by the last {@link #releaseAction} that returned RELEASE_SCHEDULED. */
    public long releaseTimeNs;

    public VideoFrameReleaseControl(Context context) {
        this.b = new VideoFrameReleaseHelper(context);
    }

    /**
     * A new stream follows: instruction 0 shows its first frame at once, 1 only once playback
     * runs, anything else (after the previous stream is done) leaves the state.
     */
    public void a(int instruction) {
        if (instruction == 0) {
            d = 1;
        } else if (instruction == 1) {
            d = Math.min(d, 0);
        }
    }

    /** Playback started. */
    public void b() {
        c = true;
        lastReleaseRealtimeUs = SystemClock.elapsedRealtime() * 1000L;
        b.onStarted();
    }

    /** The output Surface changed, or went away (null). */
    public void c(Surface newSurface) {
        surface = newSurface;
        b.onSurfaceChanged(newSurface);
        d = Math.min(d, 2);
    }

    /** Whether the output is ready: the renderer is, and a frame was shown. */
    public boolean d(boolean otherwiseReady) {
        return otherwiseReady && d == 3;
    }

    public void f(float speed) {
        playbackSpeed = speed;
        b.onPlaybackSpeed(speed);
    }

    /** What to do with the frame at presentationTimeUs; positionUs was read at elapsedRealtimeUs. */
    public int releaseAction(long presentationTimeUs, long positionUs, long elapsedRealtimeUs,
            long streamStartPositionUs) {
        if (e == TIME_UNSET) {
            e = positionUs;
        }
        long nowUs = SystemClock.elapsedRealtime() * 1000L;
        long earlyUs = (long) ((presentationTimeUs - positionUs) / playbackSpeed);
        if (c) {
            earlyUs -= nowUs - elapsedRealtimeUs;
        }
        if (surface == null) {
            return earlyUs < MAX_LATE_US ? RELEASE_SKIP : RELEASE_TRY_AGAIN_LATER;
        }
        if (presentationTimeUs < streamStartPositionUs) {
            return RELEASE_SKIP;
        }
        if (d != 3) {
            boolean allowed = d != 0 || c;
            return allowed ? RELEASE_IMMEDIATELY : RELEASE_TRY_AGAIN_LATER;
        }
        if (!c || positionUs == e) {
            return RELEASE_TRY_AGAIN_LATER;
        }
        if (lastReleaseRealtimeUs != TIME_UNSET && nowUs - lastReleaseRealtimeUs > MAX_RELEASE_GAP_US
                && earlyUs < MAX_LATE_US) {
            return RELEASE_IMMEDIATELY;
        }
        if (earlyUs < MAX_LATE_US) {
            return j ? RELEASE_DROP : RELEASE_SKIP;
        }
        if (earlyUs > MAX_EARLY_US) {
            return RELEASE_TRY_AGAIN_LATER;
        }
        releaseTimeNs = b.adjustReleaseTime(presentationTimeUs, System.nanoTime() + earlyUs * 1000L);
        return RELEASE_SCHEDULED;
    }

    /** A frame was shown; returns whether it was the first since a reset or Surface change. */
    public boolean onFrameReleased() {
        boolean first = d != 3;
        d = 3;
        j = true;
        lastReleaseRealtimeUs = SystemClock.elapsedRealtime() * 1000L;
        return first;
    }
}
