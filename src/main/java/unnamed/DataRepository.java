package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase;

/** The launcher's stores, reached through one database. */
public final class DataRepository {

    public final AppDatabase database;

    public DataRepository(AppDatabase database) {
        this.database = database;
    }

    public LauncherDataStore launcherDataStore() {
        return this.database.launcherDataStore();
    }

    /** Runs the task in one database transaction. */
    public void runInTransaction(Runnable task) {
        this.database.runInTransaction(task);
    }
}
