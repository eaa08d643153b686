package unnamed;

/**
 * The work spec table of the work database; queries on it run against database (also reached
 * as db).
 */
public class WorkSpecDao2 {
    public final Object database;
    public final Object db;

    public WorkSpecDao2(Object database) {
        this.database = database;
        this.db = database;
    }
}
