package unnamed;

/** One frame of an ID3 tag: its id (such as "TIT2") and its raw data. */
public final class Id3Frame {
    public final String id;
    public final byte[] data;

    public Id3Frame(String id, byte[] data) {
        this.id = id;
        this.data = data;
    }
}
