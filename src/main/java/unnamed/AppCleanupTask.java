/*
 * Runs one of two background cleanups chosen by kind. Kind 0 removes ad icons from the desktop
 * database under the activity's dbLock, clears the ad preferences and cached responses, and posts
 * a refresh task if any icon went. Any other kind sweeps for uninstalled apps: it gathers packages
 * referenced by desktop icons, app entries, recent items and settings banners, and checks each
 * with the package manager. A package is dropped only after it has stayed missing for a grace
 * period, tracked across runs in the usage JSON. Dropped packages are purged from each store, and
 * the activity is told on the UI thread which icons to remove.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.util.Log;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * run does its database and package manager work on whichever thread calls it; only the final
 * notice of the sweep is moved to the UI thread.
 */
public final class AppCleanupTask implements Runnable {
    /**
     * Selects the branch in run: 0 for ad cleanup, any other value for the uninstalled-app sweep.
     */
    public final byte kind;
    public final MainActivity activity;
    public final Context context;

    public AppCleanupTask(MainActivity activity, Context context, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity activity = this.activity;
                Context context = this.context;
                boolean debug = MainActivity.debugLogging;
                boolean removedAnyAdIcon;
                // Holding dbLock makes the query and the removals one unit for other code that
                // locks the same object.
                synchronized (activity.dbLock) {
                    List<ViewItem2> adItems = (List<ViewItem2>) RoomQueryHelper.query(
                            (AppDatabase_Impl)FileExplorerApp.getInstance().getLauncherStore().database,
                            true, false,
                            new AppIconQuery("AppAdIcon", (byte)1));
                    removedAnyAdIcon = false;
                    for (ViewItem2 adItem : adItems) {
                        FileExplorerApp.getInstance().getLauncherStore().removeItemFromDesktop(adItem);
                        // Set inside the loop, so it is true only when the query returned at least
                        // one item.
                        removedAnyAdIcon = true;
                    }
                }
                SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
                // Checking first skips the blocking commit when neither key is stored.
                if (prefs.contains("last_ads_fetch_time") || prefs.contains("promotionAppPkg")) {
                    prefs.edit().remove("last_ads_fetch_time").remove("promotionAppPkg").commit();
                }
                JsonCache.clearCache(context, "cached_ads_response");
                JsonCache.clearCache(context, "saved_promotion_ad");
                // The refresh is posted only when the desktop actually changed.
                if (removedAnyAdIcon) {
                    activity.postTask(new MainActivityTask(activity, (byte)12));
                }
                return;
            default:
                MainActivity activity2 = this.activity;
                Context context2 = this.context;
                boolean debug2 = MainActivity.debugLogging;
                // Packages whose grace period has run out; iconAppsToRemove gets the subset that
                // had a visible desktop icon.
                ArrayList<String> uninstalledApps = new ArrayList<>();
                ArrayList<String> iconAppsToRemove = new ArrayList<>();
                try {
                    PackageManager pm = context2.getPackageManager();
                    JSONObject info = MainActivity.loadUsageJson(context2);
                    // Snapshot of the JSON text, compared at the end so the usage file is
                    // rewritten only when something changed.
                    String before = info.toString();
                    JSONObject goneObj = info.optJSONObject("gone");
                    HashSet<String> externalApps = MainActivity.readPackageSet("external", info);
                    HashSet<String> installedApps = MainActivity.readPackageSet("installed", info);
                    HashSet<String> launcherPackages = new HashSet<>();
                    // Packages with a launcher activity for the current user; if the service is
                    // missing or throws, the set stays empty and later pruning keeps only scanned
                    // packages.
                    try {
                        LauncherApps launcherApps = context2.getSystemService(LauncherApps.class);
                        if (launcherApps != null) {
                            UserHandle user = android.os.Process.myUserHandle();
                            List<LauncherActivityInfo> activities = launcherApps.getActivityList(null, user);
                            for (LauncherActivityInfo lai : activities) {
                                launcherPackages.add(lai.getComponentName().getPackageName());
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    // Packages in this set are never counted as missing.
                    HashSet<String> nonAdRemovedApps = MainActivity.loadHiddenSet(context2);
                    HashSet<String> appsWithIcons = new HashSet<>();
                    AppDatabase_Impl database = (AppDatabase_Impl)FileExplorerApp.getInstance().getLauncherStore().database;
                    List<ViewItem2> desktopItems = (List<ViewItem2>) RoomQueryHelper.query(database, true, false, new AllViewItemsQuery((byte)21));
                    for (ViewItem2 item : desktopItems) {
                        // Only visible app icons with a non-empty package count; this set also
                        // decides later which dropped packages need their icon removed.
                        if ("AppIcon".equals(item.type) && !item.isHidden && item.pkg != null && !item.pkg.isEmpty()) {
                            appsWithIcons.add(item.pkg);
                        }
                    }
                    // Starts from the icon packages and grows by union with the other sources, so
                    // a package referenced several times is checked once.
                    HashSet<String> pkgsToScan = new HashSet<>(appsWithIcons);
                    List<AppEntry> hiddenAppEntries = (List) FileExplorerApp.getInstance().getAppEntryStore().getAll();
                    for (AppEntry ae : hiddenAppEntries) {
                        if (ae.enabled && ae.packageName != null && !ae.packageName.isEmpty()) {
                            pkgsToScan.add(ae.packageName);
                        }
                    }
                    List<RecentAppInfo> recentAppInfos = FileExplorerApp.getInstance().getRecentStore().getAll();
                    for (RecentAppInfo rai : recentAppInfos) {
                        if (rai.visible && "AppIcon".equals(rai.type) && rai.packageName != null && !rai.packageName.isEmpty()) {
                            pkgsToScan.add(rai.packageName);
                        }
                    }
                    List<SettingsData> settingsDataList = (List<SettingsData>) FileExplorerApp.getInstance().getSettingsStore().getAll();
                    for (SettingsData sd : settingsDataList) {
                        // A banner whose imageUrl is "app" names its package in message.
                        if (sd.showBanner && "app".equals(sd.imageUrl) && sd.message != null && !sd.message.isEmpty()) {
                            pkgsToScan.add(sd.message);
                        }
                    }
                    ArrayList<String> missingApps = new ArrayList<>();
                    for (String pkg : pkgsToScan) {
                        ApplicationInfo ai = MainActivity.getAppInfo(pm, pkg);
                        if (ai != null) {
                            // Installed on external storage, either by flag or by a non-default storage volume
                            boolean isExternal = (ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0
                                    || (ai.storageUuid != null && !StorageManager.UUID_DEFAULT.equals(ai.storageUuid));
                            if (isExternal) {
                                externalApps.add(pkg);
                            } else {
                                // A package moved back to internal storage loses its external
                                // mark.
                                externalApps.remove(pkg);
                            }
                            installedApps.add(pkg);
                        } else {
                            // With no ApplicationInfo, a package the package manager still knows
                            // counts as installed rather than missing.
                            if (!MainActivity.isKnownPackage(pm, pkg)) {
                                // An app on external storage may be absent only because its volume
                                // is unmounted, and hidden packages are left alone, so neither is
                                // queued.
                                if (externalApps.contains(pkg) || nonAdRemovedApps.contains(pkg)) {
                                    continue;
                                }
                                missingApps.add(pkg);
                            } else {
                                installedApps.add(pkg);
                            }
                        }
                    }
                    // Aborts the whole sweep before anything is saved when too many look gone.
                    // With 10 scanned packages the limit is max(3, 5) = 5, so 6 missing aborts;
                    // with 4 scanned the limit is 3, so all 4 missing aborts.
                    if (missingApps.size() > Math.max(3, pkgsToScan.size() / 2)) {
                        Log.w("MainActivity", "" + missingApps.size() + "" + pkgsToScan.size() + " apps look uninstalled: the package manager cannot be read right now");
                        return;
                    }
                    long nowWall = System.currentTimeMillis();
                    long nowElapsed = SystemClock.elapsedRealtime();
                    // Stays -1 when the boot count cannot be read, which forces the wall-clock
                    // path below.
                    int boot = -1;
                    try {
                        boot = Settings.Global.getInt(context2.getContentResolver(), "boot_count", -1);
                    } catch (Exception e) {
                        // ignore
                    }
                    // Replaces the old gone map, so a package that is no longer missing loses its
                    // accrued time and starts from zero if it goes missing again.
                    JSONObject newGone = new JSONObject();
                    for (String pkg : missingApps) {
                        long accrued = 0;
                        JSONObject entry = goneObj != null ? goneObj.optJSONObject(pkg) : null;
                        if (entry != null) {
                            long prevAccrued = Math.max(0L, entry.optLong("", 0L));
                            long prevElapsed = entry.optLong("", -1L);
                            int prevBoot = entry.optInt("", -1);
                            // The elapsed clock is used only when both boot counts are known and
                            // equal and it has not gone backwards; otherwise the wall clock is
                            // used.
                            if (boot < 0 || prevBoot != boot || prevElapsed < 0L || nowElapsed < prevElapsed) {
                                long prevWall = entry.optLong("", nowWall);
                                long delta = nowWall - prevWall;
                                // A wall clock set backwards gives a negative delta, clamped to 0
                                // so accrued time never shrinks.
                                delta = Math.max(0L, delta);
                                accrued = prevAccrued + delta;
                            } else {
                                // Example: prevAccrued 1000, prevElapsed 5000 and nowElapsed 8000
                                // give accrued 4000 ms.
                                accrued = prevAccrued + (nowElapsed - prevElapsed);
                            }
                        }
                        // A package once seen installed gets INSTALLED_GRACE_MS, any other
                        // OTHER_GRACE_MS.
                        long grace = installedApps.contains(pkg) ? MainActivity.INSTALLED_GRACE_MS : MainActivity.OTHER_GRACE_MS;
                        // On a package's first miss there is no entry and accrued is 0, so it is
                        // only recorded unless the grace is zero or less.
                        if (accrued >= grace) {
                            uninstalledApps.add(pkg);
                        } else {
                            newGone.put(pkg, new JSONObject()
                                    .put("", nowWall)
                                    .put("", boot)
                                    .put("", nowElapsed)
                                    .put("", accrued));
                        }
                    }
                    // Prunes the stored sets: external keeps only scanned packages, and installed
                    // keeps old and new entries plus launcher packages, limited to packages that
                    // are either launchable or scanned.
                    externalApps.retainAll(pkgsToScan);
                    installedApps.addAll(launcherPackages);
                    launcherPackages.addAll(pkgsToScan);
                    installedApps.retainAll(launcherPackages);
                    info.put("gone", newGone);
                    MainActivity.putPackageSet(info, "external", externalApps);
                    MainActivity.putPackageSet(info, "installed", installedApps);
                    if (!info.toString().equals(before)) {
                        MainActivity.saveUsageJson(context2, info);
                    }
                    Iterator<String> iterator = uninstalledApps.iterator();
                    while (iterator.hasNext()) {
                        String pkg = iterator.next();
                        // Rechecked just before deletion; a package that is back is also removed
                        // from uninstalledApps, so the UI notice is skipped if none remain.
                        if (MainActivity.getAppInfo(pm, pkg) != null || MainActivity.isKnownPackage(pm, pkg)) {
                            // The package is present again, so it is not dropped
                            iterator.remove();
                            continue;
                        }
                        if (appsWithIcons.contains(pkg)) {
                            iconAppsToRemove.add(pkg);
                        }
                        LauncherDataStore desktopDataStore = FileExplorerApp.getInstance().getLauncherStore();
                        List<ViewItem2> rootItems = (List<ViewItem2>) RoomQueryHelper.query((AppDatabase_Impl)desktopDataStore.database, true, false, new PackageQuery((byte)8, pkg, true));
                        for (ViewItem2 vi : rootItems) {
                            // A match whose parent is "Desktop" is deleted by id through
                            // deleteFolderItems; any other match is deleted as a single record.
                            if ("Desktop".equals(vi.parentFolder)) {
                                desktopDataStore.deleteFolderItems(vi.id);
                            } else {
                                desktopDataStore.deleteItemRecord(vi);
                            }
                        }
                        // Each store is cleaned in its own try, so a failure in one is logged and
                        // the other stores and later packages are still processed.
                        try {
                            FileExplorerApp.getInstance().getRecentStore().deleteRecent(pkg, true);
                        } catch (Exception recentEx) {
                            Logger3.logError("MainActivity", recentEx);
                        }
                        try {
                            SettingsDataStore settingsStore = FileExplorerApp.getInstance().getSettingsStore();
                            RoomQueryHelper.query(settingsStore.database, false, true, new DatabaseOperation(pkg, (byte)9));
                        } catch (Exception settingsEx) {
                            Logger3.logError("MainActivity", settingsEx);
                        }
                        try {
                            FileExplorerApp.getInstance().getAppEntryStore().setEntryHidden(pkg, true);
                        } catch (Exception entryEx) {
                            Logger3.logError("MainActivity", entryEx);
                        }
                        try {
                            FolderDataStore folderStore = FileExplorerApp.getInstance().getFolderStore();
                            RoomQueryHelper.query(folderStore.database, false, true, new PackageQuery((byte)4, pkg, true));
                        } catch (Exception folderEx) {
                            Logger3.logError("MainActivity", folderEx);
                        }
                    }
                    if (uninstalledApps.isEmpty()) {
                        return;
                    }
                    // Only the icon list is passed; the other stores were already changed on this
                    // thread.
                    activity2.runOnUiThread(new MainActivityTask3(activity2, iconAppsToRemove, (byte)3));
                } catch (Exception e) {
                    // Any other exception ends the sweep; a usage file already saved stays saved.
                    StringFormatter.logFailure(e, new StringBuilder("uninstalled apps not dropped: "), "MainActivity");
                }
                break;
        }
    }
}
