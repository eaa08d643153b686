package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

/**
 * The store of the start menu's recommended files (RecommendedFilesTable): RecentQuery reads and
 * clears it and RecentSaveTask writes it, each run on database.
 */
public class FavoriteDao {
    public final Object database;

    public FavoriteDao(AppDatabase_Impl database) {
        this.database = database;
    }
}
