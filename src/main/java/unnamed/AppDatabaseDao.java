package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

/**
 * General access to the app database: its connection, and the channel that pending updates are
 * queued on.
 */
public class AppDatabaseDao {
    public final AppDatabase_Impl database;
    public MessageQueue channel;

    public AppDatabaseDao(AppDatabase_Impl database) {
        this.database = database;
    }
}
