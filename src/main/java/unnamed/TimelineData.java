package unnamed;

/** A loaded timeline: its entries and the groups they fall in (both int arrays). */
public final class TimelineData {
    public Object entries = new int[0];
    public Object groups = new int[0];
}
