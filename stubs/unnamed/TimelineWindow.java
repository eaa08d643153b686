package unnamed;

/**
 * Stand-in for the media library's Timeline.Window, by the short names its users read: a its uid, k
 * and l the first and last of its periods; m is the uid of the only window of a single-window
 * timeline.
 */
public final class TimelineWindow {
    public static final Object m = new Object();
    public Object a = m;
    public int k;
    public int l;
}
