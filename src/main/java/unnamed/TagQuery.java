package unnamed;

/** Reads the tags of work items from the work database it is made over. */
public final class TagQuery {
    public final Object database;

    public TagQuery(Object database) {
        this.database = database;
    }
}
