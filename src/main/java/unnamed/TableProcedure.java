package unnamed;

/** An entry of a handler table: it keeps the table it belongs to and which entry it is (kind). */
public final class TableProcedure implements TableEntry {
    public final HandlerTable table;
    public final byte kind;

    public TableProcedure(HandlerTable table, byte kind) {
        this.table = table;
        this.kind = kind;
    }
}
