/*
 * Implements the launcher database over one SQLite file, reached through a SQLiteOpenHelper. When
 * the file is first created, the helper runs every statement in SCHEMA, making thirteen tables and
 * six views, each view a copy of one table under another name. Each synchronized accessor makes
 * its data access object on first call, handing it this database, and returns that same object
 * afterwards. The remaining accessors forward to one of those, so several names share one object.
 * runInTransaction groups writes on the helper's writable database, and close shuts that
 * connection.
 */
package com.calroro.computerlauncher2.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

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
import unnamed.ViewItemRepository;

/**
 * The launcher's database file, "app_database": its tables, and one data access object per
 * accessor, each made once. Older names of some tables stay readable as views.
 */
public class AppDatabase_Impl extends AppDatabase {
    /**
     * The name of the file the helper opens in the app's database directory. It is not the old
     * "Application.db" file, which FileExplorerApp imports once at start when it exists.
     */
    public static final String NAME = "app_database";
    /**
     * When a file on disk has a lower version than this, onUpgrade runs, and it only re-runs the
     * schema. Every statement uses IF NOT EXISTS, so an upgrade adds missing tables and views but
     * never changes the columns of a table that already exists.
     */
    public static final int VERSION = 1;

    /**
     * Runs in order, tables first and then the views that read them. In ViewItemTable, a row
     * inserted without them gets -1 for xP, yP, xL, yL, tintColor and colorPos, 1 for spanX, spanY
     * and isCurrentUser, and 150 for both widget sizes in dp.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS ViewItemTable (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, xP INTEGER NOT NULL DEFAULT -1,"
            + " yP INTEGER NOT NULL DEFAULT -1, xL INTEGER NOT NULL DEFAULT -1, yL INTEGER NOT NULL DEFAULT -1, label TEXT,"
            + " isSet INTEGER NOT NULL DEFAULT 0, type TEXT, pkg TEXT, widgetId INTEGER NOT NULL DEFAULT 0,"
            + " useMask INTEGER NOT NULL DEFAULT 0, parentFolder TEXT, resIdName TEXT, url TEXT, useTheme INTEGER NOT NULL DEFAULT 0,"
            + " themePackage TEXT, themeResIdName TEXT, time TEXT, noti_count INTEGER NOT NULL DEFAULT 0,"
            + " folderIconIndex INTEGER NOT NULL DEFAULT 0, isHidden INTEGER NOT NULL DEFAULT 0, isLocked INTEGER NOT NULL DEFAULT 0,"
            + " isSystemWidget INTEGER NOT NULL DEFAULT 0, infoName TEXT, notiColor INTEGER NOT NULL DEFAULT 0,"
            + " isCurrentUser INTEGER NOT NULL DEFAULT 1, tintColor INTEGER NOT NULL DEFAULT -1, color TEXT,"
            + " colorPos INTEGER NOT NULL DEFAULT -1, spanX INTEGER NOT NULL DEFAULT 1, spanY INTEGER NOT NULL DEFAULT 1,"
            + " widgetWidthDp INTEGER NOT NULL DEFAULT 150, widgetHeightDp INTEGER NOT NULL DEFAULT 150,"
            + " pageNo INTEGER NOT NULL DEFAULT 0, rename TEXT, isResizeEnabled INTEGER NOT NULL DEFAULT 0)",
        "CREATE TABLE IF NOT EXISTS StartMenuLifeSectionTable (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, Name TEXT,"
            + " Package TEXT, Info TEXT, isLocked INTEGER NOT NULL DEFAULT 0, isCurrentUser INTEGER NOT NULL DEFAULT 1,"
            + " color TEXT, resourceId TEXT)",
        "CREATE TABLE IF NOT EXISTS TaskBarAppPackageTable (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, Name TEXT,"
            + " Package TEXT, Info TEXT, isLocked INTEGER NOT NULL DEFAULT 0, isCurrentUser INTEGER NOT NULL DEFAULT 1,"
            + " position INTEGER NOT NULL DEFAULT 0)",
        "CREATE TABLE IF NOT EXISTS GestureDataTable (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, gestureName TEXT,"
            + " appName TEXT, Package TEXT, Info TEXT, gestureActionType TEXT, isLocked INTEGER NOT NULL DEFAULT 0,"
            + " isCurrentUser INTEGER NOT NULL DEFAULT 1)",
        "CREATE TABLE IF NOT EXISTS RecentAppPackageTable (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, Name TEXT,"
            + " Package TEXT, Info TEXT, isApp INTEGER NOT NULL DEFAULT 1, isLocked INTEGER NOT NULL DEFAULT 0,"
            + " position INTEGER NOT NULL DEFAULT 0, isCurrentUser INTEGER NOT NULL DEFAULT 1)",
        "CREATE TABLE IF NOT EXISTS RecommendedFilesTable (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, time TEXT)",
        "CREATE TABLE IF NOT EXISTS HiddenAppPackageTable (id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Package TEXT,"
            + " isCurrentUser INTEGER NOT NULL DEFAULT 1)",
        "CREATE TABLE IF NOT EXISTS LockedAppPackageTable (id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Package TEXT,"
            + " isCurrentUser INTEGER NOT NULL DEFAULT 1)",
        "CREATE TABLE IF NOT EXISTS ThemeAppIconsTable (id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, Package TEXT, Info TEXT,"
            + " resIdName TEXT, themePkg TEXT, themResIdName TEXT)",
        "CREATE TABLE IF NOT EXISTS ThemeInfoTable (id INTEGER PRIMARY KEY AUTOINCREMENT, drawableID INTEGER, pkgName TEXT, info TEXT, bg_id INTEGER, iconName TEXT)",
        "CREATE TABLE IF NOT EXISTS LocalThemeInfoTable (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT)",
        "CREATE TABLE IF NOT EXISTS StartMenuAppInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, Name TEXT, Package TEXT,"
            + " Info TEXT, isLocked INTEGER NOT NULL DEFAULT 0, isCurrentUser INTEGER NOT NULL DEFAULT 1, sectionName TEXT,"
            + " color TEXT, resIdName TEXT, position INTEGER NOT NULL DEFAULT 0)",
        "CREATE TABLE IF NOT EXISTS StartMenuAppsSectionInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
            + " position INTEGER NOT NULL DEFAULT 0)",
        "CREATE VIEW IF NOT EXISTS ViewItemDB AS SELECT * FROM ViewItemTable",
        "CREATE VIEW IF NOT EXISTS RecentAppInfo AS SELECT * FROM RecentAppPackageTable",
        "CREATE VIEW IF NOT EXISTS TaskBarAppInfo AS SELECT * FROM TaskBarAppPackageTable",
        "CREATE VIEW IF NOT EXISTS GestureDataInfo AS SELECT * FROM GestureDataTable",
        "CREATE VIEW IF NOT EXISTS HiddenAppsInfo AS SELECT * FROM HiddenAppPackageTable",
        "CREATE VIEW IF NOT EXISTS LockedAppsInfo AS SELECT * FROM LockedAppPackageTable",
    };

    /**
     * The application context is kept rather than the caller's, so the helper holds no activity
     * alive.
     */
    public final Context context;
    /**
     * The helper opens nothing until the first getWritableDatabase call, so creating this object
     * does not touch the disk.
     */
    public final SQLiteOpenHelper openHelper;
    /**
     * Each cached object stays null until its accessor first runs. The accessors that fill these
     * fields are synchronized on this object, so two threads asking at once still get one
     * instance.
     */
    private LauncherDataStore launcherDataStore;
    private ViewItemDao viewItemDao;
    private ViewItemRepository viewItemRepository;
    private RecentDao recentDao;
    private RecentAppsDao recentAppsDao;
    private ObjectHolder entryDao;
    private FavoriteDao favoriteDao;
    private MultiValueHolder startMenuAppsDao;
    private HomeCallback startMenuSectionsDao;
    private ThemeBinding taskBarAppsDao;
    private LayoutResult themeInfoDao;
    private DatabaseHolder themeAppIconsDao;
    private FeatureHolder hiddenAppsDao;
    private LockedAppDao lockedAppDao;
    private ComputeHolder lockedAppsDao;
    private MapHolder gesturesDao;
    /**
     * This is a second MapHolder, apart from gesturesDao's, so the two accessors return different
     * objects even though they share a type.
     */
    private MapHolder recordDao;
    private LifeAtGlanceDao lifeAtGlanceDao;
    private AppDao appDao;
    private AppDatabaseDao appDatabaseDao;

    public AppDatabase_Impl(Context context) {
        this.context = context.getApplicationContext();
        this.openHelper = new SQLiteOpenHelper(this.context, NAME, null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The helper calls this only when the file is new, inside a transaction it opens
                // itself. If any statement throws, none of them are kept, and the next open tries
                // again.
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Re-running onCreate is safe here only because of IF NOT EXISTS. A file at
                // version 1 opened with VERSION 2 keeps its rows and gains only the tables and
                // views it lacks.
                onCreate(db);
            }
        };
    }

    /** The open database, for reads and writes. */
    public SQLiteDatabase getWritableDatabase() {
        // The first call opens or creates the file, which may run onCreate. While the file is
        // open, later calls return the same connection, and after close a call reopens it.
        return openHelper.getWritableDatabase();
    }

    @Override
    public void runInTransaction(Runnable task) {
        // Only writes that use this same database on the calling thread join the transaction,
        // because an Android SQLite transaction belongs to the thread that began it.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            task.run();
            // This runs only when the task returns normally. If the task throws, the transaction
            // is never marked successful, endTransaction rolls back all its writes, and the
            // exception passes on to the caller.
            db.setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction, so a failing task cannot leave the
            // database stuck inside an open one.
            db.endTransaction();
        }
    }

    @Override
    public void close() {
        // The cached data access objects are kept after closing, and any later getWritableDatabase
        // call reopens the file.
        openHelper.close();
    }

    @Override
    public synchronized LauncherDataStore launcherDataStore() {
        if (launcherDataStore == null) {
            // This one instance also backs viewItemsDao and widgetDao.
            launcherDataStore = new LauncherDataStore(this, null, null, null);
        }
        return launcherDataStore;
    }

    @Override
    public LauncherDataStore viewItemsDao() {
        // This method is not synchronized itself, but it takes the lock through launcherDataStore.
        return launcherDataStore();
    }

    @Override
    public LauncherDataStore widgetDao() {
        return launcherDataStore();
    }

    @Override
    public synchronized ViewItemDao viewItemDao() {
        if (viewItemDao == null) {
            viewItemDao = new ViewItemDao(this);
        }
        return viewItemDao;
    }

    @Override
    public synchronized ViewItemRepository viewItemRepository() {
        if (viewItemRepository == null) {
            viewItemRepository = new ViewItemRepository(this);
        }
        return viewItemRepository;
    }

    @Override
    public synchronized RecentDao recentDao() {
        if (recentDao == null) {
            recentDao = new RecentDao(this);
        }
        return recentDao;
    }

    @Override
    public synchronized RecentAppsDao recentAppsDao() {
        if (recentAppsDao == null) {
            recentAppsDao = new RecentAppsDao(this);
        }
        return recentAppsDao;
    }

    @Override
    public synchronized ObjectHolder entryDao() {
        if (entryDao == null) {
            entryDao = new ObjectHolder(this);
        }
        return entryDao;
    }

    @Override
    public synchronized FavoriteDao favoriteDao() {
        if (favoriteDao == null) {
            favoriteDao = new FavoriteDao(this);
        }
        return favoriteDao;
    }

    @Override
    public synchronized MultiValueHolder startMenuAppsDao() {
        if (startMenuAppsDao == null) {
            startMenuAppsDao = new MultiValueHolder(this);
        }
        return startMenuAppsDao;
    }

    @Override
    public synchronized HomeCallback startMenuSectionsDao() {
        if (startMenuSectionsDao == null) {
            startMenuSectionsDao = new HomeCallback(this);
        }
        return startMenuSectionsDao;
    }

    @Override
    public synchronized ThemeBinding taskBarAppsDao() {
        if (taskBarAppsDao == null) {
            // settingDao returns this same object.
            taskBarAppsDao = new ThemeBinding(null, this, null);
        }
        return taskBarAppsDao;
    }

    @Override
    public ThemeBinding settingDao() {
        return taskBarAppsDao();
    }

    @Override
    public synchronized LayoutResult themeInfoDao() {
        if (themeInfoDao == null) {
            themeInfoDao = new LayoutResult(this);
        }
        return themeInfoDao;
    }

    @Override
    public synchronized DatabaseHolder themeAppIconsDao() {
        if (themeAppIconsDao == null) {
            // featureDao and shortcutDao also return this instance.
            themeAppIconsDao = new DatabaseHolder(this);
        }
        return themeAppIconsDao;
    }

    @Override
    public DatabaseHolder featureDao() {
        return themeAppIconsDao();
    }

    @Override
    public DatabaseHolder shortcutDao() {
        return themeAppIconsDao();
    }

    @Override
    public synchronized FeatureHolder hiddenAppsDao() {
        if (hiddenAppsDao == null) {
            // hiddenAppDao and appEntryDao also return this instance.
            hiddenAppsDao = new FeatureHolder(this);
        }
        return hiddenAppsDao;
    }

    @Override
    public FeatureHolder hiddenAppDao() {
        return hiddenAppsDao();
    }

    @Override
    public FeatureHolder appEntryDao() {
        return hiddenAppsDao();
    }

    @Override
    public synchronized LockedAppDao lockedAppDao() {
        if (lockedAppDao == null) {
            lockedAppDao = new LockedAppDao(this);
        }
        return lockedAppDao;
    }

    @Override
    public synchronized ComputeHolder lockedAppsDao() {
        if (lockedAppsDao == null) {
            // This is a ComputeHolder, not the LockedAppDao behind lockedAppDao, so the two names
            // give two separate objects.
            lockedAppsDao = new ComputeHolder(this);
        }
        return lockedAppsDao;
    }

    @Override
    public synchronized MapHolder gesturesDao() {
        if (gesturesDao == null) {
            gesturesDao = new MapHolder(this);
        }
        return gesturesDao;
    }

    @Override
    public synchronized MapHolder recordDao() {
        if (recordDao == null) {
            recordDao = new MapHolder(this);
        }
        return recordDao;
    }

    @Override
    public synchronized LifeAtGlanceDao lifeAtGlanceDao() {
        if (lifeAtGlanceDao == null) {
            lifeAtGlanceDao = new LifeAtGlanceDao(this);
        }
        return lifeAtGlanceDao;
    }

    @Override
    public synchronized AppDao appDao() {
        if (appDao == null) {
            appDao = new AppDao(this);
        }
        return appDao;
    }

    @Override
    public synchronized AppDatabaseDao appDatabaseDao() {
        if (appDatabaseDao == null) {
            appDatabaseDao = new AppDatabaseDao(this);
        }
        return appDatabaseDao;
    }
}
