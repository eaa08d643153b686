package unnamed;

/** The header of an ID3 tag: its major version, the size of its frames and its unsync flag. */
public final class Id3Header {
    public final short majorVersion;
    public final int framesSize;
    public final boolean unsynchronized;

    public Id3Header(int majorVersion, int framesSize, boolean unsynchronized) {
        this.majorVersion = (short) majorVersion;
        this.framesSize = framesSize;
        this.unsynchronized = unsynchronized;
    }
}
