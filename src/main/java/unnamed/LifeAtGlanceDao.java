package unnamed;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

/**
 * The start menu's "life at a glance" tiles (StartMenuLifeSectionTable). LifeQuery and the other
 * blocks run on database, also known as primary.
 */
public class LifeAtGlanceDao {
    public final Object database;
    public final Object primary;

    public LifeAtGlanceDao(AppDatabase_Impl database) {
        this.database = database;
        this.primary = database;
    }
}
