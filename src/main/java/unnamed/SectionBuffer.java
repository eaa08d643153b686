package unnamed;

/** Gathers the bytes of one table section for its reader, up to the section's length. */
public final class SectionBuffer {
    public final PmtReaderState state;
    public final ByteReader buffer = new ByteReader(1024);
    public int bytesRead;

    public SectionBuffer(PmtReaderState state) {
        this.state = state;
    }
}
