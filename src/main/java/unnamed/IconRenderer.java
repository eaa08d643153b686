/*
 * Turns icon URIs into themed bitmaps. One constructor fixes mode 0 with a map of start-menu apps,
 * the other mode 1 with a list of recent apps; mode decides which URI schemes accepts allows and
 * how load reads source, which is cast back to the map or list. load resolves the app, tries
 * loadAppIcon first, then per-user, calendar or launcher-activity icons, and passes the result
 * through applyAppIconMask or applyIconMask, which tint it through ColorMath using the
 * ThemeProvider config. Unresolved cases return null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.model.StartMenuApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads app and recent-app icons as bitmaps for "app-icon" and "recent-res" URIs.
 *
 */
public final class IconRenderer extends ImageFetcher {

    /**
     * 0 when built from the start-menu map, 1 when built from the recent-app list; it picks the
     * branch in accepts and load.
     */
    public final byte mode;
    public final Context context;
    public final PackageManager packageManager;
    /**
     * Maps a user id to a UserHandleWrapper; consulted only for icons of apps that are not the
     * current user's, and a missing id yields an empty activity list.
     */
    public HashMap userHandles;
    /**
     * Holds either a Map<String, StartMenuApp> or a List<RecentAppInfo>; load casts it according
     * to mode, so the type must match the constructor that set mode.
     */
    public Object source;

    public IconRenderer(Context context, List<RecentAppInfo> recentAppInfoList, HashMap userHandles) {
        this.mode = 1;
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.source = recentAppInfoList;
        this.userHandles = userHandles;
    }

    public IconRenderer(Context context, HashMap userHandles, Map<String, StartMenuApp> appItems) {
        this.mode = 0;
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.userHandles = userHandles;
        this.source = appItems;
    }

    /**
     * Builds an app-icon {@link Uri} for the given identifier, with the current theme version in the fragment.
     * Uses the app-icon scheme so {@link #accepts(DateFormatter)} matches.
     */
    public static Uri iconUri(String identifier) {
        // The version is read on each call and put in the fragment, so two URIs for one identifier
        // differ once the theme version changes.
        String version = ThemeProvider.getConfig(FileExplorerApp.getInstance()).getVersion();
        return Uri.fromParts("app-icon", identifier, "t" + BitmapUtils.ICON_TAG + version);
    }

    @Override
    public boolean accepts(DateFormatter recyclerViewHandler) {
        switch (this.mode) {
            case 0:
                // Mode 0 accepts only app-icon URIs; the data is cast to Uri, so any other object
                // there throws ClassCastException.
                return "app-icon".equals(((Uri) recyclerViewHandler.data).getScheme());
            default:
                Uri tag = (Uri) recyclerViewHandler.data;
                return "app-icon".equals(tag.getScheme()) || "recent-res".equals(tag.getScheme());

        }
    }

    @Override
    public BitmapResult load(DateFormatter recyclerViewHandler, final int targetSize) {
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) recyclerViewHandler.data;
                // The scheme-specific part is the start-menu map key; an unknown key leaves
                // appInfo null and the method returns null.
                String identifier = uri.getSchemeSpecificPart();
                StartMenuApp appInfo = ((Map<String, StartMenuApp>) source).get(identifier);


                // When the package reports an adaptive icon, only that source is tried: if
                // getAdaptiveIcon returns null no other source follows and the result is null.
                if (appInfo != null && PackageUtils.hasAdaptiveIcon(appInfo.pkg)) {
                    AdaptiveIconDrawable adaptiveIcon = PackageUtils.getAdaptiveIcon(context, appInfo.pkg);
                    if (adaptiveIcon != null) {
                        Bitmap bitmap = BitmapUtils.toBitmap(context, adaptiveIcon, 35);
                        return new BitmapResult(bitmap);
                    }
                } else if (appInfo != null) {
                    Bitmap bitmap = null;
                    // The pixel size passed here is 35 dp converted for this context; a hit is
                    // themed without item details.
                    bitmap = BitmapUtils.loadAppIcon((int) LauncherUtil.dpToPx(35f, context), context, appInfo.pkg, appInfo.infoName);
                    if (bitmap != null) {
                        return new BitmapResult(applyAppIconMask(bitmap, null));
                    }
                    // Icons for other users come from LauncherApps with the work badge. The first
                    // activity of the package is used; an empty list leaves bitmap null.
                    if (!appInfo.isCurrentUser) {
                        LauncherApps mLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                        if (mLauncherApps != null) {
                            UserHandleWrapper userHandle = (UserHandleWrapper) this.userHandles.get(appInfo.userId);
                            List<LauncherActivityInfo> activities = userHandle == null ? List.of()
                                    : mLauncherApps.getActivityList(appInfo.pkg, userHandle.getUserHandle());
                            if (!activities.isEmpty()) {
                                Drawable drawable = activities.get(0).getBadgedIcon(0);
                                bitmap = BitmapUtils.toBitmap(context, drawable, 35);
                            }
                        }
                    } else {
                        // The calendar package gets its icon from UtilityHelpers, keyed by the
                        // activity name, instead of from the launcher activity.
                        if ("com.google.android.calendar".equals(appInfo.pkg)) {
                            Drawable drawable = UtilityHelpers.getCalendarIcon(context, appInfo.infoName);
                            bitmap = BitmapUtils.toBitmap(context, drawable, 35);
                        } else {
                            PackageItemInfo launcherInfo = LauncherUtil.findLauncherActivity(context, appInfo.pkg, appInfo.infoName);
                            if (launcherInfo != null) {
                                Drawable drawable = launcherInfo.loadIcon(packageManager);
                                bitmap = BitmapUtils.toBitmap(context, drawable, 35);
                            }
                        }
                    }
                    // If scaleBitmap returns null the unscaled bitmap is used and appInfo is
                    // handed to the theme step; after a successful scale no item is passed.
                    if (bitmap != null) {
                        Bitmap scaled = BitmapUtils.scaleBitmap(context, bitmap, bitmap.getWidth());
                        return new BitmapResult(applyAppIconMask(scaled != null ? scaled : bitmap, scaled != null ? null : appInfo));
                    }
                }
                return null;
            default:
                Uri uriRecent = (Uri) recyclerViewHandler.data;
                // recent-res URIs carry a drawable resource id as decimal text; a non-numeric
                // value or a missing resource raises a RuntimeException, which yields null.
                if ("recent-res".equals(uriRecent.getScheme())) {
                    String resId = uriRecent.getSchemeSpecificPart();
                    Drawable drawable;
                    try {
                        drawable = context.getDrawable(Integer.parseInt(resId));
                    } catch (RuntimeException e) {
                        return null;
                    }
                    Bitmap bitmap = LauncherUtil.drawableToBitmap(context, drawable, 35);
                    if (bitmap != null) {
                        return new BitmapResult(applyIconMask(bitmap, null));
                    }
                    return null;
                }
                String recentIdentifier = uriRecent.getSchemeSpecificPart();
                int recentIndex = -1;

                // Recent entries are keyed by prefix + user id + package name.
                for (int j = 0; j < ((List<RecentAppInfo>) source).size(); j++) {
                    // Linear scan where the first match wins. For example a prefix p, user id 10
                    // and package com.example build the key p10com.example, which must equal the
                    // URI's scheme-specific part exactly.
                    String storedKey = ((List<RecentAppInfo>) source).get(j).keyPrefix + ((List<RecentAppInfo>) source).get(j).userId + ((List<RecentAppInfo>) source).get(j).pkg;
                    if (storedKey.equals(recentIdentifier)) {
                        recentIndex = j;
                        break;
                    }
                }
                if (recentIndex < 0) {
                    return null;
                }
                RecentAppInfo recentAppInfo = ((List<RecentAppInfo>) source).get(recentIndex);
                // Same order of sources as mode 0: loadAppIcon first, then LauncherApps for other
                // users, the calendar helper, or the launcher activity.
                Bitmap bitmapNew = BitmapUtils.loadAppIcon((int) LauncherUtil.dpToPx(35f, context), context, ((List<RecentAppInfo>) source).get(recentIndex).pkg, ((List<RecentAppInfo>) source).get(recentIndex).infoName);
                if (bitmapNew != null) {
                    return new BitmapResult(applyIconMask(bitmapNew, null));
                }

                Bitmap recentBitmap = null;
                if (!((List<RecentAppInfo>) source).get(recentIndex).isCurrentUser) {
                    LauncherApps mLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    if (mLauncherApps != null) {
                        UserHandleWrapper userHandle = (UserHandleWrapper) this.userHandles.get(((List<RecentAppInfo>) source).get(recentIndex).userId);
                        List<LauncherActivityInfo> activities = userHandle == null ? List.of()
                                : mLauncherApps.getActivityList(((List<RecentAppInfo>) source).get(recentIndex).pkg, userHandle.getUserHandle());
                        if (!activities.isEmpty()) {
                            Drawable drawable = activities.get(0).getBadgedIcon(0);
                            recentBitmap = BitmapUtils.toBitmap(context, drawable, 35);
                        }
                    }
                } else {
                    if ("com.google.android.calendar".equals(((List<RecentAppInfo>) source).get(recentIndex).pkg)) {
                        Drawable drawable = UtilityHelpers.getCalendarIcon(context, ((List<RecentAppInfo>) source).get(recentIndex).infoName);
                        recentBitmap = BitmapUtils.toBitmap(context, drawable, 35);
                    } else {
                        PackageItemInfo launcherInfo = LauncherUtil.findLauncherActivity(context, ((List<RecentAppInfo>) source).get(recentIndex).pkg, ((List<RecentAppInfo>) source).get(recentIndex).infoName);
                        if (launcherInfo != null) {
                            Drawable drawable = launcherInfo.loadIcon(packageManager);
                            // This path converts at 35, like the other paths.
                            recentBitmap = BitmapUtils.toBitmap(context, drawable, 35);
                        }
                    }
                }
                if (recentBitmap != null) {
                    Bitmap scaled = BitmapUtils.scaleBitmap(context, recentBitmap, recentBitmap.getWidth());
                    if (scaled != null) {
                        recentBitmap = scaled;
                    }

                    // As in mode 0, item details reach the theme step only when scaling failed;
                    // the kind-8 Holder is built from the matched recent entry.
                    Holder appIconHolder = null;
                    if (scaled == null) {
                        String pkg = recentAppInfo.pkg;
                        String infoName = recentAppInfo.infoName;
                        boolean isCurrentUser = recentAppInfo.isCurrentUser;

                        appIconHolder = new Holder((byte) 8, pkg, infoName, null, isCurrentUser);
                    }
                    return new BitmapResult(applyIconMask(recentBitmap, appIconHolder));
                }
                return null;
        }
    }

    /**
     * Tints through ColorMath only while config.isActive() is false; an active config, or a null
     * result from applyTheme, returns the input bitmap unchanged.
     */
    public Bitmap applyIconMask(Bitmap bitmap, Holder appIcon) {
        ThemeConfig config = ThemeProvider.getConfig(context);
        if (!config.isActive()) {
            Bitmap colored = ColorMath.applyTheme(context, bitmap, appIcon, config);
            if (colored != null) {
                return colored;
            }
        }
        return bitmap;
    }

    /**
     * Same rule as applyIconMask, but builds the kind-8 Holder from a StartMenuApp itself; a null
     * item passes a null Holder.
     */
    public Bitmap applyAppIconMask(Bitmap bitmap, StartMenuApp appItem) {
        Context context = this.context;
        ThemeConfig config = ThemeProvider.getConfig(context);
        if (!config.isActive()) {
            Holder icon = null;
            if (appItem != null) {
                String pkg = appItem.pkg;
                String infoName = appItem.infoName;
                boolean isCurrentUser = appItem.isCurrentUser;

                icon = new Holder((byte) 8, pkg, infoName, null, isCurrentUser);
            }
            Bitmap colored = ColorMath.applyTheme(context, bitmap, icon, config);
            if (colored != null) {
                return colored;
            }
        }
        return bitmap;
    }
}
