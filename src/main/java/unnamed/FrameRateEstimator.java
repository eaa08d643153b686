/*
 * Turns a stream of frame timestamps into a frame-rate estimate and tells the listener when it
 * changes enough to matter. Each addSample feeds currentWindow. While that window is unstable, a
 * second window is rebuilt from the latest samples, and once it becomes stable the two are
 * swapped. reportFrameRate then derives fps from the current window's mean interval and applies a
 * change threshold before notifying.
 */
package unnamed;

/**
 * Estimates a stable frame rate from frame timestamps, using two sample windows.
 */
public final class FrameRateEstimator {
    public long sampleCount;
    public long lastSampleTime;
    public JitterTracker previousWindow;
    public JitterTracker currentWindow;
    public boolean transitioning;
    public int unstableCount;
    public float reportedFps;
    public float currentFps;
    public final FrameRateListener listener;

    public FrameRateEstimator(FrameRateListener listener) {
        this.listener = listener;
        this.currentWindow = new JitterTracker();
        this.previousWindow = new JitterTracker();
        // This sentinel means no sample has been seen yet; addSample tests for it and
        // getAverageInterval returns the same value.
        this.lastSampleTime = -9223372036854775807L;
        this.currentFps = -1.0f;
        this.reportedFps = -1.0f;
    }

    public final void addSample(long timestamp) {
        // A repeated timestamp is dropped entirely: no count, no window update, no report.
        if (timestamp == this.lastSampleTime) {
            return;
        }

        this.sampleCount++;
        this.currentWindow.addTimestamp(timestamp);

        boolean currentStable = this.currentWindow.isStable();
        if (currentStable) {
            this.transitioning = false;
        } else if (this.lastSampleTime != -9223372036854775807L) {
            if (this.transitioning) {
                long prevN = this.previousWindow.sampleCount;
                // Reads the outlier flag of the previous window's latest sample from its 15-slot
                // ring. If that sample was an outlier, the candidate window restarts from the last
                // timestamp instead of building on it.
                boolean isOutlier = !(prevN == 0) && this.previousWindow.outlierFlags[(int) ((prevN - 1) % 15)];
                if (isOutlier) {
                    this.previousWindow.reset();
                    this.previousWindow.addTimestamp(this.lastSampleTime);
                }
            } else {
                this.previousWindow.reset();
                this.previousWindow.addTimestamp(this.lastSampleTime);
            }
            this.transitioning = true;
            this.previousWindow.addTimestamp(timestamp);
        }

        // Once the candidate window stabilizes it becomes the current window, and the old one is
        // kept for reuse as the next candidate.
        if (this.transitioning && this.previousWindow.isStable()) {
            JitterTracker temp = this.currentWindow;
            this.currentWindow = this.previousWindow;
            this.previousWindow = temp;
            this.transitioning = false;
        }

        this.lastSampleTime = timestamp;
        if (!this.currentWindow.isStable()) {
            this.unstableCount++;
        } else {
            this.unstableCount = 0;
        }
        this.reportFrameRate();
    }

    public final long getAverageInterval() {
        if (this.currentWindow.isStable()) {
            long n = this.currentWindow.validCount;
            return (n == 0) ? 0L : (this.currentWindow.intervalSum / n);
        }
        return -9223372036854775807L;
    }

    public final void reportFrameRate() {
        boolean stable = this.currentWindow.isStable();
        float fps;
        if (stable) {
            long n = this.currentWindow.validCount;
            long avgInterval = (n == 0) ? 0 : (this.currentWindow.intervalSum / n);
            // Intervals are treated as nanoseconds: a mean of 16,666,667 gives 1e9 / 16,666,667 ≈
            // 60.0 fps.
            fps = (float) (1.0E9d / avgInterval);
        } else {
            fps = this.currentFps;
        }

        if (fps != this.reportedFps) {
            if (fps != -1.0f && this.reportedFps != -1.0f) {
                // After at least 5e9 of summed intervals, changes of 0.1 fps are reported; before
                // that only changes of 1 fps pass. For example, reported 30.0 and new 30.5 with a
                // 2e9 sum is suppressed.
                float threshold = (stable && this.currentWindow.intervalSum >= 5000000000L) ? 0.1f : 1.0f;
                float delta = Math.abs(fps - this.reportedFps);
                if (!(delta >= threshold)) {
                    return;
                }
            } else if (fps == -1.0f && this.unstableCount < 30) {
                return;
            }
            this.reportedFps = fps;
            this.listener.onFrameRateChanged(fps);
        }
    }
}
