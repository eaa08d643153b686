package unnamed;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

/**
 * A recording in progress: its recorder and output file, the time it started, the time spent
 * paused, and a ring of recent input levels (0 to 1) for the level meter.
 */
public final class RecordingSession {

    public MediaRecorder recorder;
    public File outputFile;
    public long startTime;
    public boolean paused;
    public long pausedAt;
    public long pausedTotal;
    public final float[] levels = new float[96];
    public int writeIndex;

    /** Milliseconds recorded so far, pauses left out. */
    public final long elapsed() {
        long now = paused ? pausedAt : SystemClock.elapsedRealtime();
        return Math.max(0L, now - startTime - pausedTotal);
    }
}
