package com.calroro.computerlauncher2.DB;

import java.util.List;

import unnamed.AppDao;
import unnamed.AppDatabaseDao;
import unnamed.ComputeHolder;
import unnamed.DatabaseHolder;
import unnamed.FavoriteDao;
import unnamed.FeatureHolder;
import unnamed.HomeCallback;
import unnamed.LauncherDataStore;
import unnamed.LayoutResult;
import unnamed.LifeAtGlanceDao;
import unnamed.LockedAppDao;
import unnamed.MapHolder;
import unnamed.MultiValueHolder;
import unnamed.ObjectHolder;
import unnamed.RecentAppsDao;
import unnamed.RecentDao;
import unnamed.ThemeBinding;
import unnamed.ViewItemDao;
import unnamed.ViewItem2;
import unnamed.ViewItemRepository;

/**
 * The launcher's database: one accessor per table's data access object, each named as its
 * callers name it (several names reach the same table), plus transactions and closing.
 * AppDatabase_Impl implements it over the database file.
 */
public abstract class AppDatabase {

    /** Desktop and folder items (ViewItemTable). */
    public abstract LauncherDataStore launcherDataStore();

    public abstract LauncherDataStore viewItemsDao();

    public abstract ViewItemDao viewItemDao();

    public abstract ViewItemRepository viewItemRepository();

    public abstract LauncherDataStore widgetDao();

    /** Recently used apps (RecentAppPackageTable). */
    public abstract RecentDao recentDao();

    public abstract RecentAppsDao recentAppsDao();

    public abstract ObjectHolder entryDao();

    public abstract FavoriteDao favoriteDao();

    /** Start menu apps and sections. */
    public abstract MultiValueHolder startMenuAppsDao();

    public abstract HomeCallback startMenuSectionsDao();

    /** Taskbar apps (TaskBarAppPackageTable). */
    public abstract ThemeBinding taskBarAppsDao();

    public abstract ThemeBinding settingDao();

    /** Theme info and theme icons. */
    public abstract LayoutResult themeInfoDao();

    public abstract DatabaseHolder themeAppIconsDao();

    public abstract DatabaseHolder featureDao();

    public abstract DatabaseHolder shortcutDao();

    /** Hidden and locked apps. */
    public abstract FeatureHolder hiddenAppsDao();

    public abstract FeatureHolder hiddenAppDao();

    public abstract FeatureHolder appEntryDao();

    public abstract LockedAppDao lockedAppDao();

    public abstract ComputeHolder lockedAppsDao();

    /** Gestures (GestureDataTable). */
    public abstract MapHolder gesturesDao();

    public abstract MapHolder recordDao();

    public abstract LifeAtGlanceDao lifeAtGlanceDao();

    public abstract AppDao appDao();

    public abstract AppDatabaseDao appDatabaseDao();

    /** The desktop and folder items of one app's package. */
    public List<ViewItem2> getItemsByPackage(String packageName) {
        return viewItemDao().query("SELECT * FROM ViewItemTable WHERE pkg = ? ORDER BY id ASC", packageName);
    }

    /** Runs the task in one transaction: all its writes are kept, or none if it throws. */
    public abstract void runInTransaction(Runnable task);

    public abstract void close();
}
