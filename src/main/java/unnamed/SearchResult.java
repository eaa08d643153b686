package unnamed;

/** A search panel result: what runs when it is picked. */
public final class SearchResult {
    public final Runnable action;

    public SearchResult(Runnable action) {
        this.action = action;
    }
}
