package unnamed;

/** A media item as a timeline's window shows it: its id and where it plays from. */
public final class MediaEntry {
    public final String mediaId;
    public final String uri;

    public MediaEntry(String mediaId, String uri) {
        this.mediaId = mediaId;
        this.uri = uri;
    }
}
