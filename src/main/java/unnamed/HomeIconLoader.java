/*
 * Turns home-screen items into icon bitmaps. loadIcon maps the item type to a branch with
 * LayoutFactory.typeIndex, and tries sources in a fixed order until one yields a bitmap. It then
 * passes that bitmap to dressIcon or shapeIcon when the item's applyIconShape flag is set, scales
 * it to the requested size, styles it through ColorMath and adds a shadow through GridSnapshot.
 * Along the way it sets the item's hasAppIcon and applyIconShape flags, and later steps read them
 * back. submitLoad hands a copy of the item list to an executor task. The bundled mask is decoded
 * once into a shared static field and reused.
 */
package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.LauncherParam;

/**
 * Builds home-screen icon bitmaps. loadIcon picks a source bitmap by item type, then
 * optionally shapes or dresses it, scales it to the requested size, and applies theme styling and
 * a shadow.
 */
public abstract class HomeIconLoader {

    /**
     * Maps the package names of built-in items to alias suffixes. loadIcon prefixes these with
     * "home_glyph_" or "home_ai_" to form drawable resource names.
     */
    public static final java.util.HashMap iconAliases;
    /**
     * Filled lazily by getIconMask, and decoded again if it has been recycled. The backdrop and
     * shape paths fall back to it when no mask is supplied.
     */
    public static android.graphics.Bitmap iconMask;

    static {
        iconAliases = new java.util.HashMap();
        iconAliases.put("launcher_customise", "customise");
        iconAliases.put("launcher_tools", "tools");
        iconAliases.put("launcher_games", "games");
        iconAliases.put("launcher_apps_games", "apps_games");
        iconAliases.put("computer.remove_ads", "remove_ads");
        iconAliases.put("computer.this.pc", "this_pc");
        iconAliases.put("computer.recycle.bin", "recycle_bin");
        iconAliases.put("launcher_widget_setting", "launcher_settings");
        iconAliases.put("computer.user", "user");
        iconAliases.put("computer.network", "network");
        iconAliases.put("computer.theme", "theme");
        iconAliases.put("launcher_wallpaper", "wallpaper");
        iconAliases.put("launcher_app_locked", "locked_apps");
        iconAliases.put("launcher_app_hidden", "hidden_apps");
        iconAliases.put("launcher_flash", "flash");
        iconAliases.put("launcher_booster", "booster");
        iconAliases.put("launcher_daily_bonus", "daily_bonus");
        iconAliases.put("launcher_spin_wheel", "spin_wheel");
        iconAliases.put("launcher_daily_checkin", "daily_checkin");
    }

    // Draws the backdrop full size, the masked icon scaled in its centre and the overlay on top.
    public static android.graphics.Bitmap dressIcon(android.content.Context context, android.graphics.Bitmap bitmap, android.graphics.Bitmap bitmap2, android.graphics.Bitmap bitmap3, android.graphics.Bitmap bitmap4, float f, int i) {
        // A size of zero or less, or a recycled icon or backdrop, gives null. Both of these
        // bitmaps must be non-null, because isRecycled is called on them. The mask and overlay may
        // be null.
        if (i <= 0 || bitmap.isRecycled() || bitmap2.isRecycled()) {
            return null;
        }
        try {
            android.graphics.Bitmap bitmapCreateBitmap = android.graphics.Bitmap.createBitmap(i, i, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmapCreateBitmap);
            // Flag 3 is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, so scaled bitmaps are drawn
            // smoothly.
            android.graphics.Paint paint = new android.graphics.Paint(3);
            android.graphics.Rect rect = new android.graphics.Rect(0, 0, i, i);
            canvas.drawBitmap(bitmap2, (android.graphics.Rect) null, rect, paint);
            // Written as a negation so that NaN also falls back to the 0.76 default scale.
            if (!(f > 0.0f)) {
                f = 0.76f;
            }
            // Example: i = 96 and f = 0.76 give round(72.96) = 73. The max keeps the inner icon at
            // least 1 pixel wide for tiny sizes.
            int iMax = Math.max(1, Math.round(i * f));
            if (bitmap3 == null || bitmap3.isRecycled()) {
                bitmap3 = getIconMask(context);
            }
            android.graphics.Bitmap bitmapCreateBitmap2 = android.graphics.Bitmap.createBitmap(iMax, iMax, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas2 = new android.graphics.Canvas(bitmapCreateBitmap2);
            android.graphics.Rect rect2 = new android.graphics.Rect(0, 0, iMax, iMax);
            canvas2.drawBitmap(bitmap, (android.graphics.Rect) null, rect2, paint);
            if (bitmap3 != null && !bitmap3.isRecycled()) {
                android.graphics.Paint paint2 = new android.graphics.Paint(3);
                // DST_IN keeps the icon's pixels only where the mask is opaque, which cuts the
                // icon to the mask's outline.
                paint2.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN));
                canvas2.drawBitmap(bitmap3, (android.graphics.Rect) null, rect2, paint2);
            }
            // The integer division happens before the float conversion. With i = 96 and iMax = 73
            // the offset is 11, not 11.5.
            float f2 = (i - iMax) / 2;
            canvas.drawBitmap(bitmapCreateBitmap2, f2, f2, paint);
            bitmapCreateBitmap2.recycle();
            if (bitmap4 != null && !bitmap4.isRecycled()) {
                canvas.drawBitmap(bitmap4, (android.graphics.Rect) null, rect, paint);
            }
            return bitmapCreateBitmap;
        } catch (Exception | OutOfMemoryError e) {
            android.util.Log.e("HomeIconLoader", "dress failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * False for any activity that is not a MainActivity, when the theme-background preference is
     * off, or when the backdrop is missing or recycled.
     */
    public static boolean canUseMaskedBackdrop(android.app.Activity activity) {
        android.graphics.Bitmap bitmap;
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        bitmap = mainActivity != null ? mainActivity.iconBackdrop : null;
        return AppPrefs.isUseThemeIconBackground(activity) && bitmap != null && !bitmap.isRecycled();
    }

    /** Loads the items' icons like submitLoad; done runs once they are loaded. */
    public static void loadIcons(android.app.Activity activity, java.util.List list, HomeGrid homeGrid, Runnable done) {
        submitLoad(activity, list, homeGrid, new IconLoadListener() {
            @Override
            public void refreshView() {
                done.run();
            }
        });
    }

    public static void submitLoad(android.app.Activity activity, java.util.List list, HomeGrid homeGrid, IconLoadListener iconLoadListener) {
        // The list is copied so the background task works on a snapshot. The icon size is read
        // here, on the calling thread, before the task runs.
        java.util.ArrayList arrayList = new java.util.ArrayList(list);
        int i = homeGrid.iconSize;
        ExecutorFactory.execute(new UiUpdateTask(arrayList, activity, i, iconLoadListener));
    }

    public static android.graphics.Bitmap loadDrawableResource(android.content.Context context, String str) {
        android.graphics.drawable.Drawable drawable;
        // A null or empty name gives null. getIdentifier returns 0 when no drawable has that name,
        // and that also gives null.
        if (str != null && !str.isEmpty()) {
            int identifier = context.getResources().getIdentifier(str, "drawable", context.getPackageName());
            if (identifier != 0 && (drawable = context.getDrawable(identifier)) != null) {
                return DesktopItemUtils.drawableToBitmap(context, drawable);
            }
        }
        return null;
    }

    /**
     * The identifier is looked up by name in the item's themePackage resources and then loaded from
     * the item's themePackage. Returns null when a name or package is missing, when the identifier
     * is not found, or when the theme package is not installed.
     */
    public static android.graphics.Bitmap loadThemeIcon(android.content.Context context, HomeItem homeItem) {
        // An empty themeIconName is not rejected here. It reaches getIdentifier, which then
        // returns no identifier, so the method still returns null.
        if (homeItem.themeIconName == null || homeItem.themePackage == null || homeItem.themePackage.isEmpty()) {
            return null;
        }
        try {
            int identifier = context.getPackageManager().getResourcesForApplication(homeItem.themePackage).getIdentifier(homeItem.themeIconName, "drawable", homeItem.themePackage);
            if (identifier <= 0) {
                return null;
            }
            return DesktopItemUtils.drawableToBitmap(context, DesktopItemUtils.loadPackageDrawable(context, homeItem.themePackage, identifier));
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            android.util.Log.w("HomeIconLoader", "theme package gone: " + homeItem.themePackage);
            return null;
        }
    }

    /**
     * synchronized, so that concurrent loader tasks do not decode the mask twice. A failed decode
     * leaves the field null, and the next call tries again.
     */
    public static synchronized android.graphics.Bitmap getIconMask(android.content.Context context) {
        if (iconMask == null || iconMask.isRecycled()) {
            try {
                iconMask = android.graphics.BitmapFactory.decodeResource(context.getResources(), R.drawable.local_icon_mask);
            } catch (Exception | OutOfMemoryError e) {
                iconMask = null;
            }
        }
        return iconMask;
    }

    public static String getIconAlias(HomeItem homeItem) {
        String str;
        // Only items of type 8 that have a package name can have an alias. Every other item gives
        // null.
        if (homeItem.itemType != 8 || (str = homeItem.packageName) == null) {
            return null;
        }
        // The recycle-bin item switches to "recycle_bin_full" when its icon name contains
        // "filled". Otherwise it uses the normal table entry.
        if ("computer.recycle.bin".equals(str)) {
            String str2 = homeItem.iconName;
            if (str2 != null && str2.contains("filled")) {
                return "recycle_bin_full";
            }
        }
        return (String) iconAliases.get(homeItem.packageName);
    }

    public static android.graphics.Bitmap loadIcon(android.app.Activity activity, HomeItem homeItem, int i, ThemeConfig themeConfig) {
        // Index 0 uses the app-icon path inside the labeled block. Indexes 2 and 4–7 use the
        // built-in and folder path, and 3 uses the image-URI path. Any other index finds no
        // bitmap, so the method returns null.
        int iD = LayoutFactory.typeIndex(homeItem.itemType);
        android.graphics.Bitmap bitmapDressed = null;
        android.graphics.Bitmap bitmapDecodeFile = null;
        // Each "break load" ends the source search and jumps straight to post-processing with
        // whatever bitmapDecodeFile holds at that point.
        load:
        {
            if (iD == 0) {
                // Cleared first and set true only when the default LauncherUtil icon is used.
                // Later, styling reads it to decide whether an item of type 1 gets a package-based
                // Holder.
                homeItem.hasAppIcon = false;
                String themeIconName;
                // The local icon-pack path applies only when a theme icon is requested with a
                // non-empty name and no installed theme package.
                if (homeItem.useThemeIcon && homeItem.themePackage == null && (themeIconName = homeItem.themeIconName) != null && !themeIconName.isEmpty()) {
                    String str = homeItem.themeIconName;
                    // The applied pack id comes from "theme_prefs", and the pack folder is
                    // "theme_packs/<id>" under the app's external files directory.
                    String packId = activity.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null);
                    if (packId != null) {
                        java.io.File iconFile = IconFileFinder.findIconFile(new java.io.File(activity.getExternalFilesDir("theme_packs"), packId), str);
                        if (iconFile == null || !iconFile.exists()) {
                            android.util.Log.w("HomeIconLoader", "local pack icon missing: " + str);
                        } else if (iconFile.getName().toLowerCase().endsWith(".xml")) {
                            android.graphics.drawable.Drawable xmlDrawable = ThemeIconsHelper.loadXmlDrawable(activity, iconFile);
                            if (xmlDrawable != null) {
                                bitmapDecodeFile = DesktopItemUtils.drawableToBitmap(activity, xmlDrawable);
                            }
                        } else {
                            bitmapDecodeFile = android.graphics.BitmapFactory.decodeFile(iconFile.getAbsolutePath());
                        }
                    }
                    if (bitmapDecodeFile != null) {
                        // Icons from a local pack and custom icons are used as they are, so
                        // shaping is turned off for them.
                        homeItem.applyIconShape = false;
                        break load;
                    }
                }
                // A custom icon set for this package and activity wins over installed theme packs
                // and the default app icon.
                bitmapDecodeFile = ThemeIconsHelper.getCustomIcon(activity, homeItem.packageName, homeItem.activityName);
                if (bitmapDecodeFile != null) {
                    homeItem.applyIconShape = false;
                    break load;
                }
                // Installed pack resources are tried first, then BitmapUtils' themed app icon.
                // applyIconShape is left unchanged on this path.
                if (homeItem.useThemeIcon) {
                    bitmapDecodeFile = loadThemeIcon(activity, homeItem);
                    if (bitmapDecodeFile == null) {
                        bitmapDecodeFile = BitmapUtils.loadThemedAppIcon(activity, homeItem.packageName, homeItem.activityName);
                    }
                    if (bitmapDecodeFile != null) {
                        break load;
                    }
                }
                // When any theming is active, the default icon is shaped so it matches the themed
                // icons. This early stop also skips the legacy wrapping below.
                if (homeItem.useThemeIcon || AppPrefs.getStoredPackageName(activity) != null || ThemeIconsHelper.getActiveIconPack(activity) != null) {
                    homeItem.applyIconShape = true;
                }
                bitmapDecodeFile = LauncherUtil.getItemIcon(activity, homeItem.iconKey());
                homeItem.hasAppIcon = bitmapDecodeFile != null;
                if (bitmapDecodeFile == null || homeItem.applyIconShape) {
                    break load;
                }
                String str2 = homeItem.packageName;
                String str3 = homeItem.activityName;
                // Legacy wrapping is attempted only for app items that have a package name.
                if (!homeItem.isAppItem || str2 == null || str2.isEmpty()) {
                    break load;
                }
                android.graphics.drawable.Drawable drawable;
                try {
                    android.content.pm.PackageManager packageManager = activity.getPackageManager();
                    // The icon of the named launcher activity is preferred. The application icon
                    // is used when there is no activity name or its icon cannot be found.
                    if (str3 != null && !str3.isEmpty()) {
                        android.content.pm.PackageItemInfo packageItemInfoFindLauncherActivity = LauncherUtil.findLauncherActivity(activity, str2, str3);
                        drawable = packageItemInfoFindLauncherActivity != null ? packageItemInfoFindLauncherActivity.loadIcon(packageManager) : null;
                    } else {
                        drawable = null;
                    }
                    if (drawable == null) {
                        drawable = packageManager.getApplicationIcon(str2);
                    }
                } catch (Exception e) {
                    break load;
                }
                // legacy (non-adaptive) app icons are wrapped into the launcher's shape
                if (drawable != null && !(drawable instanceof android.graphics.drawable.AdaptiveIconDrawable)) {
                    // The bitmap's own width is passed as the target size. A null result keeps the
                    // original bitmap.
                    android.graphics.Bitmap wrappedIcon = BitmapUtils.wrapLegacyIcon(bitmapDecodeFile, bitmapDecodeFile.getWidth());
                    if (wrappedIcon != null) {
                        bitmapDecodeFile = wrappedIcon;
                    }
                }
                break load;
            }
            switch (iD) {
                case 2:
                case 4:
                case 5:
                case 6:
                case 7: {
                    // Built-in items with an adaptive icon get a generated glyph icon when shaping
                    // is on, the masked backdrop is usable and glyph colours exist. OR-ing with
                    // -16777216 (0xFF000000) makes the second colour fully opaque. Otherwise the
                    // package's adaptive icon is used.
                    if (homeItem.itemType == 8 && PackageUtils.hasAdaptiveIcon(homeItem.packageName)) {
                        int[] glyphColors;
                        homeItem.applyIconShape = BitmapUtils.isIconShapeEnabled(activity);
                        android.graphics.drawable.Drawable drawableE = (!homeItem.applyIconShape || !canUseMaskedBackdrop(activity) || (glyphColors = PackageUtils.getGlyphColors(activity, homeItem.packageName)) == null) ? null : PackageUtils.createGlyphIcon(activity, glyphColors[1], glyphColors[2] | (-16777216), 0.6f);
                        if (drawableE == null) {
                            drawableE = PackageUtils.getAdaptiveIcon(activity, homeItem.packageName);
                        }
                        if (drawableE != null) {
                            bitmapDecodeFile = DesktopItemUtils.drawableToBitmap(activity, drawableE);
                        }
                        break;
                    }
                    // Folders (type 5) look up custom icons under the fixed key
                    // "computer.desktop.newfolder" rather than under a package name.
                    String str4 = homeItem.itemType == 5 ? "computer.desktop.newfolder" : homeItem.packageName;
                    // A folder with children and no theme icon first tries the drawable named by
                    // its own iconName.
                    if (homeItem.itemType == 5 && !homeItem.useThemeIcon && homeItem.childCount > 0 && (bitmapDecodeFile = loadDrawableResource(activity, homeItem.iconName)) != null) {
                        break;
                    }
                    bitmapDecodeFile = ThemeIconsHelper.getCustomIcon(activity, str4, null);
                    if (bitmapDecodeFile != null) {
                        homeItem.applyIconShape = false;
                        break;
                    }
                    if (homeItem.useThemeIcon && (bitmapDecodeFile = loadThemeIcon(activity, homeItem)) != null) {
                        break;
                    }
                    String iconAlias = getIconAlias(homeItem);
                    if (iconAlias != null) {
                        homeItem.applyIconShape = BitmapUtils.isIconShapeEnabled(activity);
                        // The "home_glyph_" variant is used only when shaping is on and the masked
                        // backdrop is usable. In every other case, or when no glyph exists, the
                        // "home_ai_" variant is loaded.
                        if (!homeItem.applyIconShape || !canUseMaskedBackdrop(activity) || (bitmapDecodeFile = loadDrawableResource(activity, "home_glyph_".concat(iconAlias))) == null) {
                            bitmapDecodeFile = loadDrawableResource(activity, "home_ai_".concat(iconAlias));
                        }
                        if (bitmapDecodeFile != null) {
                            break;
                        }
                    }
                    // The last resort is the drawable named by iconName, and it may still be null.
                    bitmapDecodeFile = loadDrawableResource(activity, homeItem.iconName);
                    break;
                }
                case 3: {
                    if (homeItem.activityName != null && !homeItem.activityName.isEmpty()) {
                        android.graphics.Bitmap bitmap = null;
                        try {
                            // For this item type, activityName holds the image URI.
                            bitmapDecodeFile = android.provider.MediaStore.Images.Media.getBitmap(activity.getContentResolver(), android.net.Uri.parse(homeItem.activityName));
                            if (bitmapDecodeFile != null && bitmapDecodeFile.getWidth() > 0 && bitmapDecodeFile.getHeight() > 0) {
                                int iMin = Math.min(bitmapDecodeFile.getWidth(), bitmapDecodeFile.getHeight());
                                if (bitmapDecodeFile.getWidth() != bitmapDecodeFile.getHeight()) {
                                    // Centre-crops the image to a square. For example, 300×200
                                    // gives a side of 200 with offsets 50 and 0. createBitmap may
                                    // return its input, so the source is recycled only when a new
                                    // bitmap was made.
                                    bitmap = android.graphics.Bitmap.createBitmap(bitmapDecodeFile, (bitmapDecodeFile.getWidth() - iMin) / 2, (bitmapDecodeFile.getHeight() - iMin) / 2, iMin, iMin);
                                    if (bitmap != bitmapDecodeFile) {
                                        bitmapDecodeFile.recycle();
                                    }
                                } else {
                                    bitmap = bitmapDecodeFile;
                                }
                            }
                        } catch (Exception e) {
                            // Any failure, or an image with zero width or height, leaves bitmap
                            // null, so the name-based fallbacks below run.
                            android.util.Log.w("HomeIconLoader", "contact photo unavailable: " + e.getMessage());
                        }
                        bitmapDecodeFile = bitmap;
                    }
                    // A stored package name forces shaping, so the photo is passed on unmasked for
                    // the later shaping step.
                    if (AppPrefs.getStoredPackageName(activity) != null && !AppPrefs.getStoredPackageName(activity).isEmpty()) {
                        homeItem.applyIconShape = true;
                    }
                    if (bitmapDecodeFile != null) {
                        if (homeItem.applyIconShape) {
                            break;
                        }
                        // The unshaped photo is clipped to the platform's adaptive-icon outline.
                        // The black background draws that outline, and SRC_IN then paints the
                        // photo only where the outline is opaque. If this fails, the square crop
                        // is kept.
                        int iMin2 = Math.min(bitmapDecodeFile.getWidth(), bitmapDecodeFile.getHeight());
                        android.graphics.Bitmap bitmapCreateBitmap2;
                        try {
                            android.graphics.drawable.AdaptiveIconDrawable adaptiveIconDrawable = new android.graphics.drawable.AdaptiveIconDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.BLACK), new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                            adaptiveIconDrawable.setBounds(0, 0, iMin2, iMin2);
                            bitmapCreateBitmap2 = android.graphics.Bitmap.createBitmap(iMin2, iMin2, android.graphics.Bitmap.Config.ARGB_8888);
                            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmapCreateBitmap2);
                            adaptiveIconDrawable.draw(canvas);
                            android.graphics.Paint paint = new android.graphics.Paint(3);
                            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(bitmapDecodeFile, (android.graphics.Rect) null, new android.graphics.Rect(0, 0, iMin2, iMin2), paint);
                        } catch (RuntimeException | OutOfMemoryError e) {
                            bitmapCreateBitmap2 = bitmapDecodeFile;
                        }
                        if (bitmapCreateBitmap2 != bitmapDecodeFile) {
                            bitmapDecodeFile.recycle();
                        }
                        bitmapDecodeFile = bitmapCreateBitmap2;
                        break;
                    }
                    // A missing icon name means "contacts_icon". That name first tries the bundled
                    // home_ai_contact drawable and then a resource lookup by name.
                    String str5 = (homeItem.iconName == null || homeItem.iconName.isEmpty()) ? "contacts_icon" : homeItem.iconName;
                    if ("contacts_icon".equals(str5)) {
                        try {
                            android.graphics.drawable.Drawable drawable2 = activity.getDrawable(R.drawable.home_ai_contact);
                            bitmapDecodeFile = drawable2 != null ? DesktopItemUtils.drawableToBitmap(activity, drawable2) : null;
                        } catch (RuntimeException e) {
                        }
                        if (bitmapDecodeFile != null) {
                            break;
                        }
                    }
                    bitmapDecodeFile = loadDrawableResource(activity, str5);
                    break;
                }
                default:
                    break;
            }
        }
        // Post-processing needs a live bitmap. Without one the method returns null.
        if (bitmapDecodeFile != null && !bitmapDecodeFile.isRecycled()) {
            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            if (homeItem.applyIconShape) {
                android.graphics.Bitmap backdrop = mainActivity != null ? mainActivity.iconBackdrop : null;
                // Dressing needs the theme-background preference and a live backdrop. Otherwise
                // the icon is shaped with the backdrop, or with the activity's mask bitmap when
                // the backdrop is missing. shapeIcon falls back to the bundled mask after that.
                if (AppPrefs.isUseThemeIconBackground(activity) && backdrop != null && !backdrop.isRecycled()) {
                    LauncherParam launcherParam = mainActivity.launcherParam;
                    // A size factor of 0 when no launcher parameters exist makes dressIcon use its
                    // 0.76 default.
                    bitmapDressed = dressIcon(activity, bitmapDecodeFile, backdrop, mainActivity.iconMaskBitmap, mainActivity.iconOverlay, launcherParam != null ? launcherParam.icon_size_factor : 0.0f, i);
                } else {
                    if (backdrop == null || backdrop.isRecycled()) {
                        backdrop = mainActivity != null ? mainActivity.iconMaskBitmap : null;
                    }
                    bitmapDressed = shapeIcon(activity, bitmapDecodeFile, backdrop, i);
                }
            }
            android.graphics.Bitmap bitmapScaleBitmap;
            // Reached when shaping is off or dressing failed, and scales the bitmap to i×i with
            // filtering. If scaling throws, the unscaled source is returned without styling or
            // shadow.
            if (bitmapDressed == null) {
                try {
                    bitmapScaleBitmap = android.graphics.Bitmap.createScaledBitmap(bitmapDecodeFile, i, i, true);
                } catch (Exception e3) {
                    StringFormatter.logError(e3, new StringBuilder("could not scale icon: "), "HomeIconLoader");
                    return bitmapDecodeFile;
                }
            } else {
                bitmapScaleBitmap = bitmapDressed;
            }
            // Plain themes skip styling and go straight to the plain shadow pass.
            boolean zA = themeConfig.isPlain();
            int i3 = themeConfig.styleMode;
            if (!zA) {
                // Style modes 2 and 3 keep the styled icon's alpha mask and use a lighter shadow
                // strength of 0.45 instead of 1.0.
                boolean z = i3 == 2 || i3 == 3;
                Holder holder;
                // The Holder passed to styleIcon is chosen here. It holds package and activity
                // names for app items that have their own icon, and the adaptive drawable for
                // unshaped items of type 8. For other unshaped alias items it holds the "home_ai_"
                // drawable, and for all other items it is null.
                if (homeItem.itemType == 1 && homeItem.hasAppIcon) {
                    holder = new Holder((byte) 8, homeItem.packageName, homeItem.activityName, null, homeItem.isAppItem);
                } else if (homeItem.itemType == 8 && PackageUtils.hasAdaptiveIcon(homeItem.packageName)) {
                    android.graphics.drawable.AdaptiveIconDrawable adaptiveIcon = homeItem.applyIconShape ? null : PackageUtils.getAdaptiveIcon(activity, homeItem.packageName);
                    holder = adaptiveIcon != null ? new Holder((byte) 8, null, null, adaptiveIcon, true) : null;
                } else {
                    String iconAlias = getIconAlias(homeItem);
                    if (iconAlias != null && !homeItem.applyIconShape) {
                        int identifier = activity.getResources().getIdentifier("home_ai_".concat(iconAlias), "drawable", activity.getPackageName());
                        android.graphics.drawable.Drawable aliasDrawable = identifier != 0 ? activity.getDrawable(identifier) : null;
                        holder = aliasDrawable != null ? new Holder((byte) 8, null, null, aliasDrawable, true) : null;
                    } else {
                        holder = null;
                    }
                }
                android.graphics.Bitmap bitmapA = ColorMath.styleIcon(activity, bitmapScaleBitmap, holder, themeConfig);
                if (bitmapA != null) {
                    // The alpha is extracted before the shadow is added, so it matches the styled
                    // icon without the shadow.
                    android.graphics.Bitmap bitmapExtractAlpha = z ? bitmapA.extractAlpha() : null;
                    try {
                        bitmapA = GridSnapshot.getInstance(activity).applyTintedShadow(bitmapA, z ? 0.45f : 1.0f);
                    } catch (Exception | OutOfMemoryError e) {
                        // the styled icon is used without shadow
                    }
                    // The returned bitmap is registered in ColorMath.styledIcons, and, when one
                    // was extracted, its alpha is stored in iconAlphas. Both use the returned
                    // bitmap as the key.
                    ColorMath.styledIcons.put(bitmapA, Boolean.TRUE);
                    if (bitmapExtractAlpha != null) {
                        ColorMath.iconAlphas.put(bitmapA, bitmapExtractAlpha);
                    }
                    return bitmapA;
                }
            }
            // Reached for plain themes or when styleIcon returns null. A failed shadow pass
            // returns the scaled bitmap as it is.
            try {
                return GridSnapshot.getInstance(activity).applyShadow(bitmapScaleBitmap);
            } catch (Exception e4) {
                android.util.Log.w("HomeIconLoader", "shadow pass failed: " + e4.getMessage());
                return bitmapScaleBitmap;
            }
        }
        return null;
    }

    // Cuts the icon to the shape of the given mask, falling back to the bundled mask.
    public static android.graphics.Bitmap shapeIcon(android.content.Context context, android.graphics.Bitmap bitmap, android.graphics.Bitmap mask, int i) {
        if (mask == null || mask.isRecycled()) {
            mask = getIconMask(context);
        }
        // A size of zero or less, a recycled icon, or no usable mask even after the fallback gives
        // null. The icon is stretched to i×i and then cut with DST_IN.
        if (i > 0 && !bitmap.isRecycled() && mask != null && !mask.isRecycled()) {
            try {
                android.graphics.Bitmap bitmapCreateBitmap3 = android.graphics.Bitmap.createBitmap(i, i, android.graphics.Bitmap.Config.ARGB_8888);
                android.graphics.Canvas canvas2 = new android.graphics.Canvas(bitmapCreateBitmap3);
                android.graphics.Rect rect = new android.graphics.Rect(0, 0, i, i);
                canvas2.drawBitmap(bitmap, (android.graphics.Rect) null, rect, new android.graphics.Paint(3));
                android.graphics.Paint paint3 = new android.graphics.Paint(3);
                paint3.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN));
                canvas2.drawBitmap(mask, (android.graphics.Rect) null, rect, paint3);
                return bitmapCreateBitmap3;
            } catch (Exception | OutOfMemoryError e2) {
                android.util.Log.e("HomeIconLoader", "shape failed: " + e2.getMessage());
                return null;
            }
        }
        return null;
    }
}
