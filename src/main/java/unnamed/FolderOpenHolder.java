package unnamed;

/** Refreshes the folder of the table builder's item once it is open (ViewTask kind 13). */
public final class FolderOpenHolder {
    public final TableBuilder tableBuilder;

    public FolderOpenHolder(TableBuilder tableBuilder) {
        this.tableBuilder = tableBuilder;
    }
}
