package unnamed;

/** The remembered state of a scrolling item list. */
public final class ItemListState {
}
