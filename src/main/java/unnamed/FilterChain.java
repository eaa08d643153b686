package unnamed;

/** A connection's filters, linked from head to tail; head and tail hold no filter. */
public final class FilterChain {
    public final FilterEntry head = new FilterEntry(null);
    public final FilterEntry tail = new FilterEntry(null);

    public FilterChain() {
        head.next = tail;
    }
}
