package unnamed;

/** A group of tracks with the same content: length tracks, with their formats. */
public final class TrackGroupInfo {

    public final int length;
    public final Object[] formats;

    public TrackGroupInfo(Object... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
