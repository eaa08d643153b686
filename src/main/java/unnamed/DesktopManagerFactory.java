/*
 * Builds a new DesktopManager on each get() call from fifteen providers and holders stored by the
 * constructor. Every dependency is fetched at that moment rather than in the constructor. Most
 * come from ValueSource providers and are cast to their expected types, so a provider of the wrong
 * type fails with ClassCastException inside get(). The context, version info, session record and
 * timer owner are obtained differently, as noted below.
 */
package unnamed;

import android.content.Context;

public final class DesktopManagerFactory implements ToolListener {
    public final ContextProvider contextProvider;
    public final VersionProvider dataProvider;
    public final ValueSource sessionProvider;
    public final ValueSource themeProvider;
    public final ValueSource iconProvider;
    public final ValueSource appProvider;
    public final ValueSource accountProvider;
    public final ValueSource wallpaperProvider;
    public final ValueSource settingsProvider;
    /**
     * Read through its bundleData field inside get(), so the value current at that call is used.
     */
    public final BundleHolder bundleHolder;
    public final ValueSource cacheProvider;
    public final BoosterHolder boosterHolder;
    public final ValueSource checkinProvider;
    public final ValueSource spinProvider;
    public final ValueSource widgetProvider;

    public DesktopManagerFactory(ContextProvider context, VersionProvider data, ValueSource session, ValueSource theme, ValueSource icon, ValueSource app, ValueSource account, ValueSource wallpaper, ValueSource settings, BundleHolder bundleHolder, ValueSource cache, BoosterHolder boosterHolder, ValueSource checkin, ValueSource spin, ValueSource widget) {
        this.contextProvider = context;
        this.dataProvider = data;
        this.sessionProvider = session;
        this.themeProvider = theme;
        this.iconProvider = icon;
        this.appProvider = app;
        this.accountProvider = account;
        this.wallpaperProvider = wallpaper;
        this.settingsProvider = settings;
        this.bundleHolder = bundleHolder;
        this.cacheProvider = cache;
        this.boosterHolder = boosterHolder;
        this.checkinProvider = checkin;
        this.spinProvider = spin;
        this.widgetProvider = widget;
    }

    @Override
    public final Object get() {
        // The context and version info come from typed providers and need no cast.
        Context context = contextProvider.getContext();
        VersionInfo versionInfo = dataProvider.get();
        SessionManager sessionManager = (SessionManager) sessionProvider.get();
        ThemeManager themeManager = (ThemeManager) themeProvider.get();
        IconCache iconCache = (IconCache) iconProvider.get();
        AppStore appStore = (AppStore) appProvider.get();
        AccountManager accountManager = (AccountManager) accountProvider.get();
        WallpaperStore wallpaperStore = (WallpaperStore) wallpaperProvider.get();
        PersistentStore persistentStore = (PersistentStore) settingsProvider.get();
        IBundleData bundleData = bundleHolder.bundleData;
        // Wraps bundleData.value in a new SessionRecord; a null bundleData throws
        // NullPointerException here.
        SessionRecord sessionRecord = new SessionRecord(bundleData.value);
        CacheSettings cacheSettings = (CacheSettings) cacheProvider.get();
        // Derived from the booster holder's state as it stands at this call.
        TimerToolOwner timerToolOwner = TimerToolOwner.of(boosterHolder.state.get());
        CheckinManager checkinManager = (CheckinManager) checkinProvider.get();
        SpinManager spinManager = (SpinManager) spinProvider.get();
        WidgetManager widgetManager = (WidgetManager) widgetProvider.get();
        // The arguments follow the DesktopManager constructor's parameter order.
        return new DesktopManager(context, versionInfo, sessionManager, themeManager, iconCache, appStore, accountManager, wallpaperStore, persistentStore, sessionRecord, cacheSettings, timerToolOwner, checkinManager, spinManager, widgetManager);
    }
}
