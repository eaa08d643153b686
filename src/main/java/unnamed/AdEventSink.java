package unnamed;

/**
 * A handler of the ads' handler table, and the context that an ad connection is built in: it
 * holds the table it belongs to and the requester that ad requests go to.
 */
public final class AdEventSink implements TableHandler, TableEntry {
    public final HandlerTable table;
    public final byte kind;
    public Object requester;

    public AdEventSink(HandlerTable table, byte kind) {
        this.table = table;
        this.kind = kind;
    }
}
