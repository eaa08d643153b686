/*
 * Holds a required owner together with mutable start and end times in microseconds, both
 * initialized to -1.
 */
package unnamed;

import java.util.Objects;

public final class TimeRangeTracker {
    public final TimeRangeOwner owner;
    public long startTimeUs;
    public long endTimeUs;

    public TimeRangeTracker(TimeRangeOwner timeRangeOwner) {
        // Throws NullPointerException at once on a null owner, before any field is set.
        Objects.requireNonNull(timeRangeOwner);
        this.owner = timeRangeOwner;
        this.startTimeUs = -1;
        this.endTimeUs = -1;
    }
}
