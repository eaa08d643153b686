package unnamed;

/**
 * The scope that a grid's content is added in: h keeps its runs of items (each with its key,
 * span, content type and content); i is set once an item has a span of its own; j is the span
 * that items take when they give none (one cell).
 */
public final class LazyGridIntervalContent {
    public static final CollectionPredicate j = new GridSpanFunction(null, (byte) 0);

    public final DateFormatter h = new DateFormatter((byte) 0);
    public boolean i;
}
