package unnamed;

/** The track offered when nothing is known of a stream: the first track of the first renderer. */
public final class DefaultTrackEntries {
    public static final TrackEntry primary = new TrackEntry(0, null, 0, null, 0, null, null);

    private DefaultTrackEntries() {
    }
}
