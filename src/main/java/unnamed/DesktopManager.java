/*
 * Holds fifteen collaborators handed to its constructor in final fields; nothing in the class
 * reads, changes or calls them, so all use of them goes through the public fields after
 * construction.
 */
package unnamed;

import android.content.Context;

/**
 * The ads SDK's component that DesktopManagerFactory builds: it holds the pieces it is made of.
 * Ads are not rebuilt, so it does no work of its own.
 */
public final class DesktopManager {
    /**
     * The Context is kept exactly as passed, with no switch to an application context, so whatever
     * it refers to stays reachable as long as this object does.
     */
    public final Context context;
    public final VersionInfo versionInfo;
    public final SessionManager sessionManager;
    public final ThemeManager themeManager;
    public final IconCache iconCache;
    public final AppStore appStore;
    public final AccountManager accountManager;
    public final WallpaperStore wallpaperStore;
    public final PersistentStore persistentStore;
    public final SessionRecord sessionRecord;
    public final CacheSettings cacheSettings;
    public final TimerToolOwner boosterState;
    public final CheckinManager checkinManager;
    public final SpinManager spinManager;
    public final WidgetManager widgetManager;

    /**
     * Parameters come in the same order as the fields; each is stored as given with no null check,
     * and since every field is final, a null argument leaves that field null for the object's
     * whole life.
     */
    public DesktopManager(Context context, VersionInfo versionInfo, SessionManager sessionManager, ThemeManager themeManager,
                          IconCache iconCache, AppStore appStore, AccountManager accountManager, WallpaperStore wallpaperStore,
                          PersistentStore persistentStore, SessionRecord sessionRecord, CacheSettings cacheSettings,
                          TimerToolOwner boosterState, CheckinManager checkinManager, SpinManager spinManager,
                          WidgetManager widgetManager) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.sessionManager = sessionManager;
        this.themeManager = themeManager;
        this.iconCache = iconCache;
        this.appStore = appStore;
        this.accountManager = accountManager;
        this.wallpaperStore = wallpaperStore;
        this.persistentStore = persistentStore;
        this.sessionRecord = sessionRecord;
        this.cacheSettings = cacheSettings;
        this.boosterState = boosterState;
        this.checkinManager = checkinManager;
        this.spinManager = spinManager;
        this.widgetManager = widgetManager;
    }
}
