package unnamed;

/** Reads the unique names of work items from the work database it is made over. */
public final class NameQuery {
    public final Object database;

    public NameQuery(Object database) {
        this.database = database;
    }
}
