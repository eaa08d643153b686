/*
 * Turns "app-icon" URIs into app icon bitmaps. iconUri builds such a URI with the package name as
 * the scheme-specific part and a fragment made from the icon version and the theme cache key.
 * handles accepts requests with that scheme. fetch looks the package up in the shared appDetails
 * map. It loads the icon through LauncherApps for other users, a calendar helper for the calendar
 * package, or the package manager, and wraps it in a BitmapResult. With kind 0 a custom icon is
 * tried first and the result is shaped and themed through applyBadge; any other kind returns the
 * plainly converted icon.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.model.AppDetail;

import java.util.HashMap;
import java.util.List;

public final class AppIconFetcher extends ImageFetcher {
    /**
     * Maps a package name, which is the URI's scheme-specific part, to its AppDetail; a missing
     * key makes fetch return null.
     */
    public HashMap appDetails;
    /**
     * Picks the fetch path: 0 shapes and themes icons, any other value returns converted icons as
     * they are; the constructor and handles act the same for every value.
     */
    public final byte kind;
    /**
     * Keyed by AppDetail.userId, giving the UserHandleWrapper used to query LauncherApps for apps
     * that do not belong to the current user.
     */
    public HashMap userManagers;
    public final PackageManager packageManager;
    public final Context context;

    public AppIconFetcher(Context context, HashMap userManagers, HashMap appDetails, byte kind) {
        this.kind = kind;
        // Both branches store the same values, so kind only changes what fetch does.
        switch (kind) {
            case 1:
                this.context = context;
                PackageManager pkgManager = context.getPackageManager();
                this.packageManager = pkgManager;
                this.userManagers = userManagers;
                this.appDetails = appDetails;
                break;
            default:
                this.context = context;
                PackageManager pkgManager2 = context.getPackageManager();
                this.packageManager = pkgManager2;
                this.userManagers = userManagers;
                this.appDetails = appDetails;
                break;
        }
    }

    /**
     * The fragment is "t", then BitmapUtils.iconVersion, then the theme config's cache key, so a
     * version or theme change gives a different URI for the same package; version 3 with key K
     * gives fragment t3K.
     */
    public static Uri iconUri(String packageName) {
        return Uri.fromParts("app-icon", packageName,
                "t" + BitmapUtils.iconVersion + ThemeProvider.getConfig(FileExplorerApp.getAppContext()).getCacheKey());
    }

    @Override
    public final boolean handles(FetchRequest request) {
        // request.data is cast to Uri without a check, so a payload of any other type throws
        // ClassCastException.
        switch (kind) {
            case 1:
                return "app-icon".equals(((Uri) request.data).getScheme());
            default:
                return "app-icon".equals(((Uri) request.data).getScheme());
        }
    }

    @Override
    public final BitmapResult fetch(FetchRequest request, int i) {
        switch (kind) {
            default:
                // Only the scheme-specific part is used for the lookup; the version and theme
                // fragment plays no part in loading.
                String appPackage = ((Uri) request.data).getSchemeSpecificPart();
                AppDetail appDetail = (AppDetail) this.appDetails.get(appPackage);
                Bitmap appIcon = null;
                if (appDetail != null) {
                    // For another user the icon comes from LauncherApps with that user's handle; a
                    // missing service or handle leaves the icon null.
                    if (!appDetail.isCurrentUser) {
                        LauncherApps launcherApps = (LauncherApps) this.context.getSystemService("launcherapps");
                        if (launcherApps != null) {
                            UserHandleWrapper userHandleWrapper = (UserHandleWrapper)
                                    this.userManagers.get(appDetail.userId);
                            if (userHandleWrapper != null) {
                                // Takes the first launcher activity; an empty list leaves the
                                // icon null. Density 0 requests the default
                                // density.
                                List<LauncherActivityInfo> activityList = launcherApps
                                        .getActivityList(appDetail.pkg, userHandleWrapper.getHandle());
                                if (!activityList.isEmpty()) {
                                    LauncherActivityInfo launcherInfo =
                                            activityList.get(0);
                                    appIcon = LauncherUtil.drawableToBitmap(
                                            this.context, launcherInfo.getBadgedIcon(0), 35);
                                }
                            }
                        }
                    } else if ("com.google.android.calendar".equals(appDetail.pkg)) {
                        // The calendar package takes its icon from UtilityHelpers.getCalendarIcon
                        // instead of the package manager.
                        appIcon = LauncherUtil.drawableToBitmap(this.context,
                                UtilityHelpers.getCalendarIcon(this.context, appDetail.activityInfoName), 35
                        );
                    } else {
                        // Otherwise the activity named by activityInfoName is looked up, and a
                        // null result leaves no icon.
                        PackageItemInfo packageItemInfo = LauncherUtil.findLauncherActivity(
                                this.context, appDetail.pkg, appDetail.activityInfoName);
                        if (packageItemInfo != null) {
                            appIcon =
                                    LauncherUtil.drawableToBitmap(this.context, packageItemInfo.loadIcon(this.packageManager), 35);
                        }
                    }
                }
                // Without a bitmap, control leaves the switch and fetch returns null.
                if (appIcon != null) {
                    return new BitmapResult(appIcon);
                }
                break;
            case 0:
                String appPackage2 = ((Uri) request.data).getSchemeSpecificPart();
                boolean badgedFlag = false;
                AppDetail appDetail2 = (AppDetail) this.appDetails.get(appPackage2);
                if (appDetail2 != null) {
                    // A custom icon, sized to 40dp in pixels, wins over every system source and
                    // goes straight to applyBadge with isCustomIcon false, so no Holder is built
                    // for it.
                    Bitmap srcBitmap = BitmapUtils.loadCustomIcon((int) LauncherUtil.dpToPx(40f, this.context),
                            this.context, appDetail2.pkg, appDetail2.activityInfoName);
                    if (srcBitmap != null) {
                        return new BitmapResult(this.applyBadge(srcBitmap, appDetail2, false));
                    } else {
                        // Same source order as the other branch, but each icon is converted with
                        // BitmapUtils.toBitmap and the value 40.
                        if (!appDetail2.isCurrentUser) {
                            LauncherApps launcherApps = (LauncherApps) this.context.getSystemService("launcherapps");
                            if (launcherApps != null) {
                                UserHandleWrapper userHandleWrapper = (UserHandleWrapper)
                                        this.userManagers.get(appDetail2.userId);
                                if (userHandleWrapper != null) {
                                    List<LauncherActivityInfo> activityList = launcherApps
                                            .getActivityList(appDetail2.pkg, userHandleWrapper.getHandle());
                                    if (!activityList.isEmpty()) {
                                        LauncherActivityInfo launcherInfo =
                                                activityList.get(0);
                                        srcBitmap = BitmapUtils.toBitmap(
                                                this.context, launcherInfo.getBadgedIcon(0), 40);
                                    }
                                }
                            }
                        } else if ("com.google.android.calendar".equals(appDetail2.pkg)) {
                            srcBitmap = BitmapUtils.toBitmap(this.context,
                                    UtilityHelpers.getCalendarIcon(this.context, appDetail2.activityInfoName), 40
                            );
                        } else {
                            PackageItemInfo packageItemInfo = LauncherUtil.findLauncherActivity(
                                    this.context, appDetail2.pkg, appDetail2.activityInfoName);
                            if (packageItemInfo != null) {
                                srcBitmap = BitmapUtils.toBitmap(this.context, packageItemInfo.loadIcon(this.packageManager), 40);
                            }
                        }
                        if (srcBitmap != null) {
                            // Shaping keeps the source width. If it returns null the raw bitmap is
                            // used and badgedFlag is set, so applyBadge passes a Holder describing
                            // the app to the theming step.
                            Bitmap scaledBitmap = BitmapUtils.shapeIcon(this.context, srcBitmap, srcBitmap.getWidth());
                            if (scaledBitmap == null) {
                                scaledBitmap = srcBitmap;
                                badgedFlag = true;
                            }
                            return new BitmapResult(this.applyBadge(scaledBitmap, appDetail2, badgedFlag));
                        }
                    }
                }
                break;
        }
        // Reached when the package is unknown or no source gave a bitmap.
        return null;
    }


    /**
     * The bitmap is returned unchanged under the default theme, and also when ColorMath.applyTheme
     * returns null.
     */
    public Bitmap applyBadge(Bitmap orig, AppDetail appDetail, boolean isCustomIcon) {
        ThemeConfig themeProvider = ThemeProvider.getConfig(this.context);
        if (!themeProvider.isDefaultTheme()) {
            Holder badgeHolder = null;
            if (isCustomIcon) {
                // Tag 8 with the package, activity name and current-user flag; the fourth argument
                // is always null here.
                badgeHolder = new Holder((byte) 8, appDetail.pkg, appDetail.activityInfoName, null, appDetail.isCurrentUser);
            }
            Bitmap badged = ColorMath.applyTheme(this.context, orig, badgeHolder, themeProvider);
            if (badged != null) {
                return badged;
            }
        }
        return orig;
    }

}
