package unnamed;

/**
 * A text with its per-position metrics, resolving a cursor either to the run it sits in or to
 * the text's default.
 */
public class SpanHolder {
    public final SpanText spanText;
    public final SpanMetrics metrics;

    public SpanHolder(SpanText spanText, SpanMetrics metrics) {
        this.spanText = spanText;
        this.metrics = metrics;
    }

    public SpanResult spanAt(int cursor) {
        return new SpanResult(cursor, true);
    }

    public SpanResult defaultSpan(int cursor) {
        return new SpanResult(cursor, false);
    }
}
