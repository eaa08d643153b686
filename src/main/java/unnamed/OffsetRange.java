package unnamed;

/** A range of text offsets from start to end; kind 4 maps offsets to themselves. */
public final class OffsetRange {
    public final int start;
    public final int end;
    public final byte kind;

    public OffsetRange(int start, int end, byte kind) {
        this.start = start;
        this.end = end;
        this.kind = kind;
    }
}
