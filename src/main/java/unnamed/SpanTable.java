package unnamed;


/** The text formats of a run of spans, by index, and how many there are. */
public final class SpanTable {
    public final Format[] formats;
    public final int size;

    public SpanTable(Format[] formats) {
        this.formats = formats;
        this.size = formats.length;
    }
}
