package unnamed;

/** Reads and writes the locked apps (LockedAppsInfo). */
public class LockedAppDao {
    public final Object database;

    public LockedAppDao(Object database) {
        this.database = database;
    }
}
