package unnamed;

/** One place in a filter chain: its filter (null for the head and tail) and the next place. */
public final class FilterEntry {
    public final BaseFilter filter;
    public FilterEntry next;

    public FilterEntry(BaseFilter filter) {
        this.filter = filter;
    }
}
