package unnamed;

/**
 * Where a span resolved to: the offset, and whether it follows the neighbouring run or the
 * text's default.
 */
public class SpanResult {
    public final int offset;
    public final boolean fromRun;

    public SpanResult(int offset, boolean fromRun) {
        this.offset = offset;
        this.fromRun = fromRun;
    }
}
