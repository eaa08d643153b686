/*
 * Seek map over per-track arrays of timestamps and byte positions, kept in two SparseArrays keyed
 * by track id. A seek takes the arrays for trackId, falling back to the first entry of each
 * SparseArray, then picks the last timestamp at or before the requested time. It returns that one
 * point as both ends of the pair and always reports itself seekable.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseSeekMap implements SeekMap {
    
    public final SparseArray timestamps;
    public final SparseArray positions;
    public final long durationUs;
    public final long defaultPosition;
    public final int trackId;
    
    public SparseSeekMap(SparseArray timestamps, SparseArray positions, long durationUs, long defaultPosition, int trackId) {
        this.timestamps = timestamps;
        this.positions = positions;
        this.durationUs = durationUs;
        this.defaultPosition = defaultPosition;
        this.trackId = trackId;
    }
    
    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        long[] ts = (long[]) this.timestamps.get(this.trackId);
        long[] ps = (long[]) this.positions.get(this.trackId);
        if (ts == null || ps == null) {
            ts = (long[]) this.timestamps.get(this.trackId);
            ps = (long[]) this.positions.get(this.trackId);
            if (ts == null || ps == null) {
                ts = (long[]) this.timestamps.valueAt(0);
                ps = (long[]) this.positions.valueAt(0);
            }
        }
        // An empty array or a time before the first timestamp maps to time 0 at defaultPosition.
        // For timestamps {0, 1000, 2000} and timeUs 1500, the floor search picks index 1, giving
        // point (1000, ps[1]).
        if (ts.length != 0 && timeUs >= ts[0]) {
            int index = Constants.binarySearchFloor(ts, timeUs, true);
            TimePoint point = new TimePoint(ts[index], ps[index]);
            return new SeekPointPair(point, point);
        }
        TimePoint point = new TimePoint(0L, this.defaultPosition);
        return new SeekPointPair(point, point);
    }
    
    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
    
    @Override
    public final boolean isSeekable() {
        return true;
    }
}
