package unnamed;

/** What a TimeRangeTracker keeps the start and end times of. */
public interface TimeRangeOwner {
}
