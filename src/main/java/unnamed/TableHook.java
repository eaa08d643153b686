package unnamed;

/** A handler of a handler table that keeps the table it belongs to. */
public final class TableHook implements TableHandler {
    public final HandlerTable table;

    public TableHook(HandlerTable table) {
        this.table = table;
    }
}
