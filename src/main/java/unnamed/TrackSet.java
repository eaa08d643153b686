package unnamed;

/** A group of tracks of the same content in different formats. */
public final class TrackSet {
    public final Object[] formats;
    public final int length;

    public TrackSet(Object... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
