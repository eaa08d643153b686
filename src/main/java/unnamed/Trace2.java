package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lightweight handle for recording a single traced operation.
 *
 * <p>A trace models the lifecycle of one operation:
 * {@code create → start → (setError) → finish}.
 * On {@link #finish()}, the trace passes to its recorder:
 * <ul>
 *   <li>{@code durationMs = end - start}</li>
 *   <li>{@code error} (nullable) – set via {@link #setError(Throwable)}</li>
 * </ul>
 */

public final class Trace2 {

    public final TraceRecorder recorder;

    public final short type;
    public final AtomicBoolean finished = new AtomicBoolean(false);

    public long startTime = -1;
    public long endTime = -1;
    public Throwable error = null;

    public Trace2(int type, TraceRecorder recorder) {
        this.recorder = recorder;
        this.type = (short) type;
    }

    public final void start() {
        if (!finished.get()) {
            startTime = SystemClock.uptimeMillis();
        } else {
            Logger2.log("Finished trace.");
        }
    }

    public final void setError(Throwable t) {
        if (!finished.get()) {
            error = t; // may be null
        } else {
            Logger2.log("Finished trace.");
        }
    }

    public final void finish() {
        if (!finished.getAndSet(true)) {
            endTime = SystemClock.uptimeMillis();
            long durationMs = (finished.get()) ? (this.endTime - this.startTime) : -1;
            int index = type - 1;
            recorder.record(index, durationMs, error, null);
        } else {
            Logger2.log("Finished trace.");
        }
    }


    public final void begin() {
        start();
    }

    public final void end() {
        finish();
    }

    public final void recordError(Throwable t) {
        setError(t);
    }

    public final void fail(Throwable t) {
        setError(t);
    }
}
