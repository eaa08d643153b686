/*
 * Tracks byte and packet counters and records the highest per-second receive and transmit rates
 * seen between samples. A ReentrantLock guards the counters, baselines, peaks and times. sample()
 * compares the current totals with the baselines from the previous accepted sample, then moves the
 * baselines forward.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class NetworkRateTracker {
    public final ReentrantLock lock = new ReentrantLock();
    public long rxBytes, txBytes, rxPackets, txPackets;
    public long prevRxBytes, prevTxBytes, prevRxPackets, prevTxPackets;
    public double maxRxRate, maxTxRate;
    public double maxRxPacketRate, maxTxPacketRate;
    public long startTime;
    public long endTime;
    public long lastSampleTime;
    // rate sample interval in seconds, held as an AtomicInteger
    public final AtomicCounter sampleInterval = new AtomicCounter((byte) 9);

    /**
     * Takes the same lock as sample(), so the time is never written in the middle of a sample.
     */
    public final void setStartTime(long millis) {
        lock.lock();
        try {
            this.startTime = millis;
        } finally {
            lock.unlock();
        }
    }

    public final void setEndTime(long millis) {
        lock.lock();
        try {
            this.endTime = millis;
        } finally {
            lock.unlock();
        }
    }

    public final void sample(long now) {
        int intervalSec = ((AtomicInteger) sampleInterval.value).get();
        long interval = intervalSec * 1000L;
        // An interval of 0 seconds turns sampling off; it is read before the lock is taken.
        if (interval == 0) return;
        lock.lock();
        try {
            long delay = now - lastSampleTime;
            // Calls closer together than the interval are ignored and keep the old baselines, so
            // the next rate covers the whole gap.
            if (delay < interval) return;
            // track peak rates over the elapsed interval
            double rxRate = (rxBytes - prevRxBytes) * 1000.0 / delay;
            double txRate = (txBytes - prevTxBytes) * 1000.0 / delay;
            double rxPackRate = (rxPackets - prevRxPackets) * 1000.0 / delay;
            double txPackRate = (txPackets - prevTxPackets) * 1000.0 / delay;
            if (txRate > maxTxRate) maxTxRate = txRate;
            if (rxRate > maxRxRate) maxRxRate = rxRate;
            if (txPackRate > maxTxPacketRate) maxTxPacketRate = txPackRate;
            if (rxPackRate > maxRxPacketRate) maxRxPacketRate = rxPackRate;
            prevRxBytes = rxBytes;
            prevTxBytes = txBytes;
            prevRxPackets = rxPackets;
            prevTxPackets = txPackets;
            lastSampleTime = now;
        } finally {
            lock.unlock();
        }
    }
}
