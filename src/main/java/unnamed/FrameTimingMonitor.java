/*
 * Tracks the latest vsync frame time and frame interval in fields inherited from DisplayVsyncSync.
 * startListening registers a display listener and requests one vsync. Each onVsync records the
 * values and posts a delayed task. stopListening removes all three registrations and resets both
 * fields.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;

public final class FrameTimingMonitor extends DisplayVsyncSync implements Choreographer.VsyncCallback {
    public final Handler handler = Constants.createHandler();

    public FrameTimingMonitor(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public final void startListening() {
        displayManager.registerDisplayListener(this, Constants.createHandler());
        choreographer.postVsyncCallback(this);
    }

    @Override
    public final void stopListening() {
        displayManager.unregisterDisplayListener(this);
        // Drops any pending delayed task so that none runs after listening stops.
        handler.removeCallbacksAndMessages(null);
        choreographer.removeVsyncCallback(this);
        // Both fields go back to the same value that onVsync stores when no interval can be
        // derived.
        super.frameTimeNanos = -9223372036854775807L;
        super.frameIntervalNanos = -9223372036854775807L;
    }

    @Override
    public final void onDisplayChanged(int i) {
        // Display 0 is the default display; only its changes request a fresh vsync.
        if (i == 0) {
            choreographer.postVsyncCallback(this);
        }
    }

    public final void onVsync(Choreographer.FrameData frameData) {
        frameTimeNanos = frameData.getFrameTimeNanos();
        Choreographer.FrameTimeline[] frameTimelines = frameData.getFrameTimelines();
        if (frameTimelines.length >= 2) {
            // The interval is the gap between the first two expected presentation times. For
            // example, 16,666,667 ns apart gives a 60 Hz interval.
            long expectedPresentationTimeNanos = frameTimelines[1].getExpectedPresentationTimeNanos() - frameTimelines[0].getExpectedPresentationTimeNanos();
            frameIntervalNanos = expectedPresentationTimeNanos != 0 ? expectedPresentationTimeNanos : -9223372036854775807L;
        } else {
            frameIntervalNanos = -9223372036854775807L;
        }
        handler.postDelayed(new DelayedVsyncTask(this), 500);
    }
}
