package unnamed;

/**
 * Stand-in for the media library's Timeline.Period, by the short names its users read: b its uid,
 * c its window's index.
 */
public final class TimelinePeriod {
    public Object b;
    public int c;
}
