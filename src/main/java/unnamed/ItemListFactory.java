package unnamed;

/** Builds the items of a span table from their values. */
public interface ItemListFactory {
    ItemSequence buildItems(int count, SpanTable table, int[] values);
}
