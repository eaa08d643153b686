package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

/**
 * The store of the start menu's sections, kept in the app database.
 */
public class FolderDataStore {

    public final AppDatabase_Impl database;

    public FolderDataStore(AppDatabase_Impl database) {
        this.database = database;
    }
}
