package unnamed;

import java.util.ArrayDeque;

/**
 * Values that take effect from a timestamp on, oldest first. Adding a timestamp not after the
 * newest one drops the queue first, as the timeline jumped back.
 */
public final class TimedValueQueue<V> {
    private final ArrayDeque<Long> timestamps = new ArrayDeque<>();
    private final ArrayDeque<V> values = new ArrayDeque<>();

    /** Adds value, in effect from timestamp on. */
    public void n(long timestamp, V value) {
        Long newest = timestamps.peekLast();
        if (newest != null && timestamp <= newest) {
            timestamps.clear();
            values.clear();
        }
        timestamps.addLast(timestamp);
        values.addLast(value);
    }

    /** The number of values queued. */
    public int p() {
        return values.size();
    }

    /** Takes out the oldest value, or null when empty. */
    public V r() {
        timestamps.pollFirst();
        return values.pollFirst();
    }

    /**
     * Takes out every value in effect at timestamp and returns the newest of them, or null when
     * none is due yet.
     */
    public V pollFloor(long timestamp) {
        V found = null;
        while (!timestamps.isEmpty() && timestamps.peekFirst() <= timestamp) {
            timestamps.pollFirst();
            found = values.pollFirst();
        }
        return found;
    }
}
