package unnamed;

/** A handler of a handler table: it keeps the table it belongs to and which handler it is (kind). */
public final class TableStep implements TableHandler {
    public final HandlerTable table;
    public final byte kind;

    public TableStep(HandlerTable table, byte kind) {
        this.table = table;
        this.kind = kind;
    }
}
