package com.calroro.computerlauncher2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.*;

/**
 * The application: it opens the launcher database, runs the startup work (StartupTask2, the
 * migration of the old database, ads set-up) and hands the database's stores to the screens.
 * Ads only start when a WebView is available; until then their waiting tasks are kept.
 */
public class FileExplorerApp extends Application {
    private static final String TAG = "FileExplorerApp";
    /** How long a scheduled delayed action waits. */
    private static final long DELAYED_ACTION_MS = 800L;

    public static FileExplorerApp instance;
    /** The launcher database, open for the life of the process. */
    public static AppDatabase database;
    /** The database that the migration from the old file writes into; the same one. */
    public static AppDatabase cachedManager;
    public static volatile boolean adsInitialized;
    public static volatile boolean adsReady;
    /** Work that waits for the ads set-up; run on the main thread once it is done. */
    public static final ArrayList<Runnable> pendingAdTasks = new ArrayList<>();
    private static final ArrayList<Runnable> initListeners = new ArrayList<>();
    private static final ArrayList<Object> adListeners = new ArrayList<>();
    private static Bitmap cachedAdIconBitmap;
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private static final java.util.HashMap<Object, ScheduledFuture<?>> scheduled = new java.util.HashMap<>();

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private DataRepository dataRepository;
    private HttpRequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = new AppDatabase_Impl(this);
        cachedManager = database;
        dataRepository = new DataRepository(database);
        // The old database file, when present, is imported once into the new one.
        if (getDatabasePath("Application.db").exists()) {
            worker.execute(new IconLoadTask2(this, this, database));
        }
        worker.execute(new StartupTask2(this, (byte) 2));
        worker.execute(new StartupTask2(this, (byte) 3));
        worker.execute(new StartupTask2(this, (byte) 0));
    }

    /** Startup work that may wait: reminders, extra set-up and the ads set-up. */
    public final void initDeferred() {
        worker.execute(new StartupTask2(this, (byte) 1));
        worker.execute(new StartupTask2(this, (byte) 4));
        worker.execute(new DelayedTask5((byte) 4));
        synchronized (initListeners) {
            adsInitialized = true;
            for (Runnable listener : new ArrayList<>(initListeners)) {
                new Handler(Looper.getMainLooper()).post(listener);
            }
            initListeners.clear();
        }
    }

    public static FileExplorerApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    /** The launcher's stores as one repository. */
    public static DataRepository getDataRepository() {
        return instance.dataRepository;
    }

    /** This application as the entry to its stores and its background worker. */
    public static FileExplorerApp services() {
        return instance;
    }

    public static FileExplorerApp getComponent() {
        return instance;
    }

    public static void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    /** The icon of the last promoted app, when one was loaded. */
    public static Bitmap getCachedAdIconBitmap() {
        return cachedAdIconBitmap;
    }

    /** Runs the listener once the deferred init is done, at once when it already is. */
    public static void addInitListener(Runnable listener) {
        synchronized (initListeners) {
            if (!adsInitialized) {
                initListeners.add(listener);
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(listener);
    }

    public static void removeInitListener(Runnable listener) {
        synchronized (initListeners) {
            initListeners.remove(listener);
        }
    }

    public static void runAfterInit(Runnable task) {
        addInitListener(task);
    }

    /** Runs the task once the ads set-up finished (DelayedTask5 cases 4 and 5). */
    public static void runWhenAdsInitialized(Runnable task) {
        synchronized (pendingAdTasks) {
            if (!adsReady) {
                pendingAdTasks.add(task);
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void removeListener(AppListener listener) {
        synchronized (adListeners) {
            adListeners.remove(listener);
        }
    }

    /** A rewarded ad the games screen held is let go. */
    public static void release(RewardAdHandle handle) {
        synchronized (adListeners) {
            adListeners.remove(handle);
        }
    }

    /** Runs the action after a short delay; a second schedule of the same action restarts it. */
    public static void schedule(Runnable action) {
        synchronized (scheduled) {
            ScheduledFuture<?> previous = scheduled.remove(action);
            if (previous != null) {
                previous.cancel(false);
            }
            scheduled.put(action, scheduler.schedule(() -> {
                synchronized (scheduled) {
                    scheduled.remove(action);
                }
                new Handler(Looper.getMainLooper()).post(action);
            }, DELAYED_ACTION_MS, TimeUnit.MILLISECONDS));
        }
    }

    public static void cancel(Runnable action) {
        if (action == null) {
            return;
        }
        synchronized (scheduled) {
            ScheduledFuture<?> future = scheduled.remove(action);
            if (future != null) {
                future.cancel(false);
            }
        }
    }

    /** The push notification setting of the settings screen is stored and applied. */
    public static void applyPushNotificationSetting(Activity activity) {
        PrefsHelper.getPrefs(activity.getApplicationContext()).edit()
                .putBoolean("push_notifications_applied", true).apply();
    }

    /** Background work of the stores, one task at a time. */
    public void submit(Runnable task) {
        worker.execute(task);
    }

    // ---- the database's stores -----------------------------------------------------------------

    public final LauncherDataStore getDataStore() {
        return database.launcherDataStore();
    }

    public final LauncherDataStore dataStore() {
        return getDataStore();
    }

    public final LauncherDataStore getLauncherDataStore() {
        return getDataStore();
    }

    public final LauncherDataStore getLauncherStore() {
        return getDataStore();
    }

    public final LauncherDataStore getItemDao() {
        return getDataStore();
    }

    public final LauncherDataStore getItemStore() {
        return getDataStore();
    }

    public final LauncherDataStore getEntityRepo() {
        return getDataStore();
    }

    public final LauncherDataStore getRepository() {
        return getDataStore();
    }

    public final LauncherDataStore getHomeRepository() {
        return database.viewItemsDao();
    }

    public final ViewItemDao getViewItemDao() {
        return database.viewItemDao();
    }

    public final ViewItemDao desktopItemDao() {
        return database.viewItemDao();
    }

    public final ViewItemDao getDesktopDao() {
        return database.viewItemDao();
    }

    public final LauncherRepository getLauncherRepo() {
        return new LauncherRepository(database);
    }

    public final RecentDao getRecentStore() {
        return database.recentDao();
    }

    public final RecentAppsDao getRecentAppStore() {
        return database.recentAppsDao();
    }

    public final FavoriteDao getFavoriteStore() {
        return database.favoriteDao();
    }

    public final RecentFilesDao getHomeCallback() {
        return new RecentFilesDao(database);
    }

    public final DatabaseHolder getDatabaseHolder() {
        return database.themeAppIconsDao();
    }

    public final DatabaseHolder getDesktopDatabase() {
        return database.themeAppIconsDao();
    }

    public final LayoutResult getThemeStore() {
        return database.themeInfoDao();
    }

    public final LayoutResult getThemeRepo() {
        return database.themeInfoDao();
    }

    public final ThemeBinding getThemeBinding() {
        return database.taskBarAppsDao();
    }

    public final MultiValueHolder getAppInfoStore() {
        return database.startMenuAppsDao();
    }

    public final MultiValueHolder getAppDatabase() {
        return database.startMenuAppsDao();
    }

    public final MultiValueHolder getAppRepo() {
        return database.startMenuAppsDao();
    }

    public final MultiValueHolder getHolder() {
        return database.startMenuAppsDao();
    }

    public final AppDao getAppDao() {
        return database.appDao();
    }

    public final FeatureHolder getHiddenAppStore() {
        return database.hiddenAppsDao();
    }

    public final FeatureHolder getAppEntryStore() {
        return database.hiddenAppsDao();
    }

    public final LockedAppDao getLockedAppStore() {
        return database.lockedAppDao();
    }

    public final LockedAppDao lockedAppDao() {
        return database.lockedAppDao();
    }

    public final FeatureHolder hiddenAppDao() {
        return database.hiddenAppDao();
    }

    public final SettingsDataStore getSettingsStore() {
        return new SettingsDataStore((AppDatabase_Impl) database);
    }

    public final FolderDataStore getFolderStore() {
        return new FolderDataStore((AppDatabase_Impl) database);
    }

    public final MapHolder getMapHolder() {
        return database.gesturesDao();
    }

    public final MapHolder getActionRepo() {
        return database.gesturesDao();
    }

    public final LifeAtGlanceDao getLifeAtGlanceDao() {
        return database.lifeAtGlanceDao();
    }

    public final DatabaseHolder getShortcutStore() {
        return database.shortcutDao();
    }

    public final LauncherDataStore getWidgetRepo() {
        return database.widgetDao();
    }

    public final AppDatabaseDao getDao() {
        return database.appDatabaseDao();
    }

    /** The theme store reads the applied theme. */
    public final LayoutResult getThemeManager() {
        return database.themeInfoDao();
    }

    /** The network queue of the theme store's requests, made on first use. */
    public final synchronized HttpRequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new HttpRequestQueue(this);
        }
        return requestQueue;
    }

    /** Sends a request of the theme store or the search suggestions. */
    public final void enqueue(SuggestionRequest request) {
        getRequestQueue().a(request);
    }

    /** Screen, sort, grid and icon pack settings all live in the settings store. */
    public final SettingsDataStore getSystemInfo() {
        return getSettingsStore();
    }

    public final SettingsDataStore getSortSettings() {
        return getSettingsStore();
    }

    public final SettingsDataStore getGridSettings() {
        return getSettingsStore();
    }

    public final SettingsDataStore getAppSettings() {
        return getSettingsStore();
    }
}
