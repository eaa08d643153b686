/*
 * Judges whether timestamps arrive at a steady interval. The first two calls set a reference
 * interval. Each later interval close enough to it is added to intervalSum and counted; an
 * interval outside the tolerance marks a slot in a 15-slot ring chosen by sample count. isStable
 * needs more than 15 samples and no marked slot, and reset clears the counters and flags so the
 * next timestamp starts a new reference.
 */
package unnamed;

import java.util.Arrays;

public final class JitterTracker {
    public long firstInterval;
    public long firstTime;
    public long lastTime;
    public long intervalSum = 0;
    public long sampleCount = 0;
    public long validCount = 0;
    public int outlierCount = 0;
    public final boolean[] outlierFlags = new boolean[15];

    public final void reset() {
        this.intervalSum = 0L;
        this.sampleCount = 0L;
        this.validCount = 0L;
        this.outlierCount = 0;
        Arrays.fill(this.outlierFlags, false);
    }

    public final boolean isStable() {
        return this.sampleCount > 15 && this.outlierCount == 0;
    }

    public final void addTimestamp(long timestamp) {
        if (this.sampleCount == 0) {
            this.firstTime = timestamp;
        } else if (this.sampleCount == 1) {
            this.firstInterval = timestamp - this.firstTime;
            this.intervalSum = this.firstInterval;
            this.validCount = 1;
        } else {
            long interval = timestamp - this.lastTime;
            long deviation = interval - this.firstInterval;
            // Slots repeat every 15 samples, so samples 3 and 18 share slot 3, and an in-range
            // interval there clears the earlier mark.
            int index = (int) (this.sampleCount % 15);
            // intervals off by more than 1000000 from the first one are flagged in a ring of 15 slots
            if (Math.abs(deviation) <= 1000000) {
                this.intervalSum += interval;
                this.validCount++;
                if (this.outlierFlags[index]) {
                    this.outlierFlags[index] = false;
                    this.outlierCount--;
                }
            } else if (!this.outlierFlags[index]) {
                this.outlierFlags[index] = true;
                this.outlierCount++;
            }
        }
        this.sampleCount++;
        this.lastTime = timestamp;
    }
}
