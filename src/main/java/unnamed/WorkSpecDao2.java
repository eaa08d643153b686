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

    /** The work spec with this id (its id and generation), or null when there is none. */
    public WorkSpec c(String id) {
        Statement statement = ((Database) database).prepare("SELECT id, generation FROM workspec WHERE id=?");
        try {
            statement.bindText(1, id);
            if (!statement.step()) {
                return null;
            }
            return new WorkSpec(statement.getText(0), (int) statement.getLong(1));
        } finally {
            statement.close();
        }
    }
}
