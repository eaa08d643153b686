package unnamed;

/** The blocks lent out for one cache key: how many are in use now. */
public final class SpanGroup {
    public int activeCount;
}
