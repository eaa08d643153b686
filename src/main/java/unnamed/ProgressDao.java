package unnamed;

/** Writes the progress that running works report (table WorkProgress), in its database (db). */
public final class ProgressDao {
    public final Object db;

    public ProgressDao(Object db) {
        this.db = db;
    }
}
