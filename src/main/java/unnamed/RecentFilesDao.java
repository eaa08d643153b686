package unnamed;

/** Reads and writes the recently opened files (RecommendedFilesTable). */
public class RecentFilesDao {
    public final Object database;

    public RecentFilesDao(Object database) {
        this.database = database;
    }
}
