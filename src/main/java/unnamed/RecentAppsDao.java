package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

/**
 * The recently used apps (RecentAppPackageTable): its queries and writes run as blocks against
 * database (also called primary).
 */
public class RecentAppsDao {
    public final Object database;
    public final Object primary;

    public RecentAppsDao(AppDatabase_Impl database) {
        this.database = database;
        this.primary = database;
    }
}
