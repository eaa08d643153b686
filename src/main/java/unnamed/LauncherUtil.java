/*
 * Gathers the launcher's static helpers. It moves rows from legacy SQLite tables into the Room
 * database and finds icons for apps, shortcuts, themes and file types. It copies, moves, deletes,
 * zips and unzips files, either by plain paths or through Storage Access Framework document trees,
 * and it launches system screens, pickers and permission requests. Static fields carry state
 * between calls: setClipboard and the clipboard path list feed pasteFromClipboard and
 * copyRecursive, getThemeResources and setThemeIcon share one theme Resources cache, and shortcut
 * icons are cached by package and id. For each path, file operations choose between a persisted
 * tree permission (isInSafRoot, findDocumentFileFromPermissions) and java.io, then request a media
 * scan so media indexes see the change. Many launch helpers catch a missing activity and show a
 * toast instead of throwing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.os.Vibrator;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.ImageViewerActivity;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.FileListEntry;
import com.calroro.computerlauncher2.model.FontItem;
import com.calroro.computerlauncher2.model.MemoryStatus;
import com.calroro.computerlauncher2.model.RingtoneItem;
import com.calroro.computerlauncher2.model.SongModel;
import com.calroro.computerlauncher2.model.ThemeItem;
import com.calroro.computerlauncher2.model.WallpaperItem;
import com.calroro.computerlauncher2.model.firebase.FirebaseCommonParams;
import com.calroro.computerlauncher2.model.firebase.MarketObj;
import com.calroro.computerlauncher2.model.weather.WeatherData;
import com.calroro.computerlauncher2.notifications.NotificationService;

import desktop.Entity.ViewItem;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Declared abstract and made only of static members, so callers use it without creating instances.
 */
public abstract class LauncherUtil {

    /**
     * The file on the file-manager clipboard, read through the synchronized getClipboardFile and
     * replaced by setClipboard.
     */
    public static File clipboardFile;
    /**
     * Clipboard mode, kept to 0 or 1 by setClipboard for non-negative input; when it is 1,
     * pasteFromClipboard deletes the source after a successful copy, which turns the paste into a
     * move. It starts at 1.
     */
    public static int clipboardMode = 1;
    /**
     * Weak reference to a popup window, so dismissPopup can close it without this class keeping
     * the window alive; every dismissPopup call clears it.
     */
    public static WeakReference popupRef;
    /**
     * Paths of copied files, handed to the media scanner in one batch after a paste. While it is
     * non-null, copyRecursive skips its per-file scan, and pasteFromClipboard drops null slots
     * before scanning.
     */
    public static String[] clipboardPaths;
    /**
     * EXIF orientation tag of the image last decoded by loadRotatedBitmap; 0 when the tag is
     * absent.
     */
    public static int exifOrientation;
    /**
     * Absolute path of the file the camera app was asked to write in openCamera, or null when
     * starting the camera failed.
     */
    public static String cameraImagePath;
    /**
     * Running totals filled by countFilesAndFolders for files and folders. They are never reset in
     * this class, so a caller that wants a fresh count sets both to zero first.
     */
    public static int folderCount;
    public static int fileCount;
    /**
     * Package whose Resources sit in themeResources. The two are replaced together in
     * getThemeResources and cleared together in setThemeIcon when a theme drawable cannot be
     * loaded.
     */
    public static String themePackage;
    public static Resources themeResources;
    /**
     * Shortcut icon cache keyed by "package/shortcutId"; every read and write locks on the map
     * itself.
     */
    public static final MutableMap shortcutIconCache = new MutableMap(0);

    /**
     * Resolves an explicit MAIN/LAUNCHER intent for the package and activity name to its
     * ActivityInfo. Returns null when nothing matches or when building or resolving the intent
     * throws, so callers can fall back to the application icon.
     */
    public static ActivityInfo findLauncherActivity(Context context, String packageName, String activityName) {
        Intent mainIntent = new Intent();
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.setPackage(packageName);
        try {
            mainIntent.setComponent(new ComponentName(packageName, activityName));
            ResolveInfo info = context.getPackageManager().resolveActivity(mainIntent, 0);
            if (info != null) {
                return info.activityInfo;
            }
        } catch (final Exception ignored) {
        }
        return null;
    }

    /**
     * Copies every row of the legacy RecentAppInfo table into the Room DAO with one insert call.
     * Each column is looked up by name: a column the old schema lacks gives index -1, and its
     * field keeps the default value, so older tables still import. Integer flags count as true
     * only when they equal 1.
     */
    public static void importRecentApps(SQLiteDatabase db, AppDatabase appDatabase) {
        Cursor cursor = db.rawQuery("SELECT * FROM RecentAppInfo", null);
        ArrayList<RecentAppInfo> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                RecentAppInfo space = new RecentAppInfo();
                int idx;

                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) {
                    space.userId = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) {
                    space.name = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) {
                    space.packageName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) {
                    space.info = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("isApp");
                if (idx >= 0) {
                    space.isApp = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) {
                    space.isLocked = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("position");
                if (idx >= 0) {
                    space.position = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) {
                    space.isCurrentUser = cursor.getInt(idx) == 1;
                }

                list.add(space);

            } while (cursor.moveToNext());
        }

        cursor.close();

        // All rows are buffered in the list and the cursor is closed before anything is written,
        // so the legacy database is read only once.
        ObjectHolder roomRecentAppsDao = appDatabase.entryDao();
        // The DAO's database handle is cast to the generated Room implementation, and the whole
        // list is handed to the task chosen by the byte selector in a single runQuery call.
        RoomQueryHelper.runQuery((AppDatabase_Impl) roomRecentAppsDao.primary, false, true,
                new BulkInsertTask(roomRecentAppsDao, list, (byte) 17));
    }

    /**
     * Computes an adaptive banner size for the full window width. The width in dp is the pixel
     * width divided by density. The height is picked by width band, then clamped between 50dp and
     * a cap of 15% of the screen height, with the cap at most 90dp.
     */
    public static AdSizeCompat getAdSize(final Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Example: 1080 px at density 2.625 gives 411 dp, which falls in the lowest band below.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks display metrics that cannot be read; the method then returns
            // AdSizeCompat.INVALID, still flagged adaptive.
            screenHeightDp = -1;
        }

        AdSizeCompat size;
        if (screenHeightDp == -1) {
            size = AdSizeCompat.INVALID;
        } else {
            // The banner may take at most 15% of the screen height, capped at 90dp.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            // Widths above 655 dp, from 527 to 632 dp, and up to 432 dp scale a reference banner
            // shape through fitAdSize; widths from 633 to 655 dp get a fixed 81, and from 433 to
            // 526 dp a fixed 68.
            int height = adWidth > 655 ? LayoutFactory.fitAdSize(adWidth, 728.0F, 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? LayoutFactory.fitAdSize(adWidth, 468.0F, 60.0F)
                    : adWidth > 432 ? 68 : LayoutFactory.fitAdSize(adWidth, 320.0F, 50.0F);
            // Clamping example: on an 891 dp tall screen, 15% rounds to 134, so the cap is 90 and
            // the height ends between 50 and 90. On a 300 dp screen the cap is 45, the floor of 50
            // wins, and the height is 50.
            final int boundedHeight = Math.max(Math.min(height, maxHeight), 50);
            size = new AdSizeCompat(adWidth, boundedHeight);
        }
        // adaptive is set on both the computed size and the INVALID one.
        size.adaptive = true;
        return size;
    }

    /**
     * Imports the legacy StartMenuAppsSectionInfo rows (name, path and a long time value) into the
     * start-menu sections DAO with one insert call. Missing columns are skipped and leave
     * defaults.
     */
    public static void importStartMenuSections(SQLiteDatabase db, AppDatabase appDatabase) {
        Cursor cursor = db.rawQuery("SELECT * FROM StartMenuAppsSectionInfo", null);
        ArrayList<RecentFileItem> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                RecentFileItem space = new RecentFileItem();
                int idx;

                idx = cursor.getColumnIndex("name");
                if (idx >= 0) {
                    space.name = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("path");
                if (idx >= 0) {
                    space.path = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("time");
                if (idx >= 0) {
                    space.time = cursor.getLong(idx);
                }

                list.add(space);

            } while (cursor.moveToNext());
        }

        cursor.close();

        HomeCallback holder = appDatabase.startMenuSectionsDao();
        RoomQueryHelper.runQuery((AppDatabase_Impl) holder.primary, false, true,
                new BulkInsertTask(holder, list, (byte) 18));
    }

    /**
     * Returns the backup folder, named after the app label. Above API 29 it sits under
     * Documents/Backup, the same place openBackupFolderPicker points its initial URI at; on API 29
     * and below it is Backup at the storage root. The folder is not created here.
     */
    public static File getBackupDirectory(final Activity activity) {
        if (Build.VERSION.SDK_INT > 29) {
            return new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOCUMENTS + "/Backup/" + activity.getString(R.string.app_name));
        }
        return new File(Environment.getExternalStorageDirectory().getPath() + "/Backup/" + activity.getString(R.string.app_name));
    }

    /**
     * Imports StartMenuAppInfo rows into the start-menu apps DAO, carrying color and resourceId
     * over as strings. Flags are true only when stored as 1, and absent columns leave defaults.
     */
    public static void importStartMenuApps(SQLiteDatabase db, AppDatabase appDatabase) {
        Cursor cursor = db.rawQuery("SELECT * FROM StartMenuAppInfo", null);
        ArrayList<StartMenuLifeSectionItem> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                StartMenuLifeSectionItem space = new StartMenuLifeSectionItem();
                int idx;

                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) {
                    space.userId = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) {
                    space.name = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) {
                    space.packageName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) {
                    space.info = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) {
                    space.isLocked = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) {
                    space.isCurrentUser = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("color");
                if (idx >= 0) {
                    space.color = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("resourceId");
                if (idx >= 0) {
                    space.resourceId = cursor.getString(idx);
                }

                list.add(space);

            } while (cursor.moveToNext());
        }

        cursor.close();

        MultiValueHolder holder = appDatabase.startMenuAppsDao();
        RoomQueryHelper.runQuery((AppDatabase_Impl) holder.primary, false, true,
                new BulkInsertTask(holder, list, (byte) 28));
    }

    /**
     * Reads the JSON list stored under type in the applied_items preferences and parses it with an
     * element type chosen by type. Theme, Wallpapers and Ringtone each pick their own list type,
     * and any other key is parsed as a font list. When nothing is saved, the default "[]" stands
     * for an empty list.
     */
    public static List loadAppliedItems(BaseActivity context, String type) {
        String json = context.getSharedPreferences("applied_items", Context.MODE_PRIVATE).getString(type, "[]");
        JsonParser parser = new JsonParser((byte) 2);

        Type listType;
        if ("Theme".equals(type)) {
            listType = new ThemeListHolder().type;
        } else if ("Wallpapers".equals(type)) {
            listType = new WallpaperListHolder().type;
        } else if ("Ringtone".equals(type)) {
            listType = new RingtoneListHolder().type;
        } else {
            listType = new FontItemListHolder().type;
        }

        // saveAppliedItem writes the same key with the same type choice, so the two mappings must
        // stay identical or saved lists will not parse back.
        return (List) parser.fromJson(json, new JsonTypeRef<>(listType));
    }

    /**
     * Imports TaskBarAppInfo rows into the task-bar DAO. Unlike the recent-apps import, no
     * position or isApp column is read, and the insert goes through InsertIconsTask with selector
     * 0.
     */
    public static void importTaskBarApps(SQLiteDatabase db, AppDatabase appDatabase) {
        Cursor cursor = db.rawQuery("SELECT * FROM TaskBarAppInfo", null);
        ArrayList<AppEntry> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                AppEntry space = new AppEntry();
                int idx;

                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) {
                    space.userId = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) {
                    space.name = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) {
                    space.packageName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) {
                    space.info = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) {
                    space.isLocked = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) {
                    space.isCurrentUser = cursor.getInt(idx) == 1;
                }

                list.add(space);

            } while (cursor.moveToNext());
        }

        cursor.close();

        ThemeBinding holder = appDatabase.taskBarAppsDao();
        RoomQueryHelper.runQuery((AppDatabase_Impl) holder.entries, false, true,
                new InsertIconsTask(holder, list, (byte) 0));
    }

    /**
     * Builds a bitmap icon for a desktop item by one of three routes. An item of another user
     * profile gets the badged icon of the package's first launcher activity for that profile, at
     * 35dp. The calendar package compared here gets a per-day calendar drawable. Otherwise the
     * code tries, in order, the named launcher activity icon, the application icon, a drawable
     * named by resIdName and the system default activity icon, each one used only when the one
     * before threw. Returns null when every route fails.
     */
    public static Bitmap getItemIcon(Context context, ViewItem item) {
        Bitmap icon = null;

        if (!item.isCurrentUser) {
            LauncherApps mLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (mLauncherApps != null) {
                // context must be a MainActivity here, because its userProfiles map supplies the
                // user handle; an unknown userId leaves the icon null.
                UserHandleWrapper user = (UserHandleWrapper) ((MainActivity) context).userProfiles.get(item.userId);
                if (user != null) {
                    List<LauncherActivityInfo> activityList = mLauncherApps.getActivityList(item.pkg, user.getUserHandle());
                    // Only the first launcher activity of the package is used; an empty list
                    // leaves the icon null.
                    LauncherActivityInfo appInfo = activityList.isEmpty() ? null : activityList.get(0);
                    if (appInfo != null) {
                        // Density 0 asks for the icon at the default density.
                        Drawable icon1 = appInfo.getBadgedIcon(0);
                        icon = drawableToBitmap(context, icon1, 35);
                    }
                }
            }
        } else if ("com.google.android.calendar".equals(item.pkg)) {
            Drawable day = UtilityHelpers.getCalendarIcon(context, item.infoName);
            icon = drawableToBitmap(context, day, 35);
        } else {
            try {
                if (item.infoName != null) {
                    ActivityInfo info = LauncherUtil.findLauncherActivity(context, item.pkg, item.infoName);
                    if (info != null) {
                        icon = DesktopItemUtils.drawableToBitmap(context, info.loadIcon(context.getPackageManager()));
                    } else {
                        icon = DesktopItemUtils.drawableToBitmap(context, context.getPackageManager().getApplicationIcon(item.pkg));
                    }
                } else {
                    icon = DesktopItemUtils.drawableToBitmap(context, context.getPackageManager().getApplicationIcon(item.pkg));
                }
            } catch (Throwable e) {
                try {
                    // Fallback for items whose package cannot be found: a drawable in this app
                    // named by resIdName. getIdentifier returns 0 for an unknown name, and
                    // getDrawable(0) throws, which moves on to the next fallback.
                    icon = DesktopItemUtils.drawableToBitmap(context, context.getDrawable(context.getResources().getIdentifier(item.resIdName, "drawable", context.getPackageName())));
                    Logger3.logError("Util", e);
                } catch (Throwable e1) {
                    Logger3.logError("Util", e1);
                    try {
                        // Last resort. The cast expects the default activity icon to be a
                        // BitmapDrawable; if the cast fails, the error is only logged and the icon
                        // stays null.
                        icon = ((BitmapDrawable) context.getPackageManager().getDefaultActivityIcon()).getBitmap();
                    } catch (Throwable e2) {
                        Logger3.logError("Util", e2);
                    }
                }
            }
        }
        return icon;
    }

    /**
     * Imports theme resource information from the legacy SQLite database into the Room database.
     * This method reads all records from the ThemeInfoTable table in the provided SQLiteDatabase,
     * constructs ThemeResourceEntry objects, and inserts them into the Room database.
     *
     * @param db          SQLiteDatabase instance containing the legacy theme resource data.
     * @param appDatabase AppDatabase instance for inserting data into the Room database.
     */
    public static void importThemeInfo(SQLiteDatabase db, AppDatabase appDatabase) {

        // The legacy table stores drawable and background ids as ints and the package, activity
        // info and icon name as strings. Each maps to the matching ThemeResourceEntry field when
        // its column exists.
        Cursor cursor = db.rawQuery("SELECT * FROM ThemeInfoTable", null);
        ArrayList<ThemeResourceEntry> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ThemeResourceEntry space = new ThemeResourceEntry();
                int idx;

                idx = cursor.getColumnIndex("drawableID");
                if (idx >= 0) {
                    space.drawableId = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("pkgName");
                if (idx >= 0) {
                    space.pkgName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("info");
                if (idx >= 0) {
                    space.info = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("bg_id");
                if (idx >= 0) {
                    space.bgId = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("iconName");
                if (idx >= 0) {
                    space.iconName = cursor.getString(idx);
                }

                list.add(space);

            } while (cursor.moveToNext());
        }

        cursor.close();

        LayoutResult holder = appDatabase.themeInfoDao();
        RoomQueryHelper.runQuery((AppDatabase_Impl) holder.db, false, true,
                new InsertIconsTask(holder, list, (byte) 10));
    }

    /**
     * Convert temperature temp (in Kelvin) into unit
     *
     * @param unit - degrees Celsius sign, anything else is treated as Fahrenheit
     * @param temp - temperature in Kelvin format
     * @return temperature in string format
     */
    public static String formatTemperature(String unit, float temp) {
        String formatTempValue;

        // unit must be non-null. Any text other than exactly °C gets the Fahrenheit conversion and
        // is appended as given.
        if (unit.equals("\u00b0C"))
        { // convert to Celsius
            // Kelvin to Celsius, rounded to the nearest degree: 300 K gives 26.85, so the result
            // is "27°C".
            int tempCesec = (int) Math.round(temp - 273.15);
            formatTempValue = String.valueOf(tempCesec) + unit;
        } else
        { // convert to F
            // Kelvin to Fahrenheit: 300 K gives 26.85 * 1.8 + 32 = 80.33, which rounds to 80 and
            // is followed by the unit.
            int tempF = (int) Math.round((temp - 273.15) * 1.8F + 32.0);
            formatTempValue = String.valueOf(tempF) + unit;
        }
        return formatTempValue;
    }

    /**
     * Imports view items from the old format database into the new Room database.
     * This method queries the old database for view items, processes the cursor data,
     * and inserts the records into the new database using a batch insert operation.
     *
     * @param db          The SQLiteDatabase instance representing the old format database.
     * @param appDatabase The AppDatabase instance representing the new Room database.
     */
    public static void importViewItems(SQLiteDatabase db, AppDatabase appDatabase) {
        // Cursor object to read data from the old database
        Cursor cursor = db.rawQuery("SELECT * FROM ViewItemDB", null);

        // List to hold the data read from the cursor
        ArrayList<ViewItem2> list = new ArrayList<>();

        // If the cursor has data, start reading it
        if (cursor.moveToFirst()) {
            // Every column is optional; a missing one leaves the ViewItem2 default. Coordinates
            // xP/yP and xL/yL, widget width and height in dp and the page number come over as
            // ints, the legacy noti_count column feeds notiCount, and each flag is true only when
            // stored as 1.
            do {
                ViewItem2 viewItem = new ViewItem2();
                int idx;

                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) {
                    viewItem.userId = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("xP");
                if (idx >= 0) {
                    viewItem.xP = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("yP");
                if (idx >= 0) {
                    viewItem.yP = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("xL");
                if (idx >= 0) {
                    viewItem.xL = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("yL");
                if (idx >= 0) {
                    viewItem.yL = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("label");
                if (idx >= 0) {
                    viewItem.label = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("isSet");
                if (idx >= 0) {
                    viewItem.isSet = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("type");
                if (idx >= 0) { // type as string from database
                    viewItem.type = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("pkg");
                if (idx >= 0) {
                    viewItem.pkg = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("widgetId");
                if (idx >= 0) {
                    viewItem.widgetId = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("useMask");
                if (idx >= 0) {
                    viewItem.useMask = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("parentFolder");
                if (idx >= 0) {
                    viewItem.parentFolder = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("resIdName");
                if (idx >= 0) {
                    viewItem.resIdName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("url");
                if (idx >= 0) {
                    viewItem.url = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("useTheme");
                if (idx >= 0) {
                    viewItem.useTheme = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("themePackage");
                if (idx >= 0) {
                    viewItem.themePackage = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("themeResIdName");
                if (idx >= 0) {
                    viewItem.themeResIdName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("time");
                if (idx >= 0) {
                    viewItem.time = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("noti_count");
                if (idx >= 0) {
                    viewItem.notiCount = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("folderIconIndex");
                if (idx >= 0) {
                    viewItem.folderIconIndex = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("isHidden");
                if (idx >= 0) {
                    viewItem.isHidden = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) {
                    viewItem.isLocked = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("isSystemWidget");
                if (idx >= 0) {
                    viewItem.isSystemWidget = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("infoName");
                if (idx >= 0) {
                    viewItem.infoName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("notiColor");
                if (idx >= 0) {
                    viewItem.notiColor = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) {
                    viewItem.isCurrentUser = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("widgetWidthDp");
                if (idx >= 0) {
                    viewItem.widgetWidthDp = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("widgetHeightDp");
                if (idx >= 0) {
                    viewItem.widgetHeightDp = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("pageNo");
                if (idx >= 0) {
                    viewItem.pageNo = cursor.getInt(idx);
                }

                idx = cursor.getColumnIndex("rename");
                if (idx >= 0) {
                    viewItem.rename = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("isResizeEnabled");
                if (idx >= 0) {
                    viewItem.isResizeEnabled = cursor.getInt(idx) == 1;
                }

                list.add(viewItem);

            } while (cursor.moveToNext());
        }

        cursor.close();

        // The whole list goes to the view-items DAO in one runQuery call, through InsertIconsTask
        // with selector 17.
        LauncherDataStore holder = appDatabase.viewItemsDao();
        long[] ids = (long[]) RoomQueryHelper.runQuery((AppDatabase_Impl) holder.database, false, true,
                new InsertIconsTask(holder, list, (byte) 17));
    }

    /**
     * Opens the system folder-tree picker, pre-pointed at currentPath on the storage volume named
     * by file. Above API 28 the intent comes from the primary volume and carries
     * EXTRA_INITIAL_URI; on older versions that extra is absent, and the picker opens at its own
     * default. Read, write and persistable flags are added so the returned tree permission can be
     * kept.
     */
    public static void openFolderPicker(Activity activity, File file, String currentPath, int requestCode) {

        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        else
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

        Uri startDir = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);

        if (startDir != null) {
            String scheme = startDir.toString();
            // The primary-volume root URI becomes a document URI, and its volume part is replaced
            // by file's name, which the code expects to be a volume id such as 1A2B-3C4D.
            scheme = scheme.replace("/root/", "/document/");
            scheme = scheme.replace("/primary", "/" + file.getName());

            // The part of currentPath after file's path becomes the relative document path, with
            // spaces and slashes percent-encoded. Example: file /storage/1A2B-3C4D and currentPath
            // /storage/1A2B-3C4D/DCIM/My Pics give "DCIM%2FMy%20Pics".
            String[] strSplit = currentPath.split(file.getPath() + "/");
            String appendTxt = "";
            if (!file.getAbsolutePath().equals(currentPath) && strSplit.length > 1) {
                appendTxt = strSplit[1];
                appendTxt = appendTxt.replace(" ", "%20");
                appendTxt = appendTxt.replace("/", "%2F");

            }
            // %3A is the encoded colon between volume id and path inside a document id; when
            // currentPath is the volume root, nothing follows it.
            scheme += "%3A" + appendTxt;
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme));
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastMaker.makeText(activity, R.string.file_picker_not_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates root/child with mkdirs and returns mkdirs' result, so a folder that already exists
     * gives false. A new folder is made visible to the media scanner by creating a dummy.txt
     * inside it and scanning that file; if the file cannot be created, the folder path itself is
     * scanned.
     */
    public static boolean createAndScanDirectory(Activity activity, String root, String child) {

        File dir = new File(root + File.separator + child);
        boolean mkdirs = dir.mkdirs();
        if (mkdirs) {
            File file = new File(dir.getAbsolutePath() + File.separator + "dummy.txt");
            //scan this directory to get files updated list in app
            if (!createFile(file)) {
                if (activity != null) { //no read write permissions ; scan the directory
                    MediaScannerConnection.scanFile(activity, new String[]{dir.getAbsolutePath()}, null, null);
                }
            } else {
                //scan this dummy file to get files updated list in app
                try {
                    if (activity != null) {
                        // FileScanListener receives the activity and the dummy file for when the
                        // scan completes.
                        MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new FileScanListener(activity, file));
                    } else {
                        // Without an activity no scan can run, so the dummy file is removed
                        // straight away.
                        file.delete();
                    }
                } catch (RuntimeException e) {
                    Logger3.logError("Util", e);
                }
            }
        }
        return mkdirs;
    }

    /**
     * Opens the folder-tree picker at Documents/Backup/<app name> on the primary volume, matching
     * getBackupDirectory above API 29. Below API 30 the call does nothing. Any failure, including
     * a missing initial URI, shows a toast.
     */
    public static void openBackupFolderPicker(LauncherSettingsActivity activity, int backupFolderRequestCode) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // for above 10

            Intent intent = null;
            try {
                StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();

                Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                String scheme = uri.toString();
                scheme = scheme.replace("/root/", "/document/");
                String appName = activity.getString(R.string.app_name);
                // Only spaces in the label are percent-encoded; other characters go into the URI
                // as they are.
                appName = appName.replace(" ", "%20");
                scheme += "%3ADocuments%2FBackup%2F" + appName;

                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme));
                activity.startActivityForResult(intent, backupFolderRequestCode);
            } catch (Exception e) {
                ToastMaker.makeText(activity, R.string.no_app_for_action, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the system page where the user lets this package modify system settings; the package:
     * URI selects this app's entry.
     */
    public static void requestWriteSettings(MainActivity activity, int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (final android.content.ActivityNotFoundException anfe) {
            ToastMaker.makeText(activity, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps findDocumentFileForPath, logging any exception and turning it into null.
     */
    public static DocumentSession findDocumentFile(Context context, File file) {

        try {
            return findDocumentFileForPath(context, file);
        } catch (Exception e) {
            Logger3.logError("Util", e);
            return null;
        }
    }

    /**
     * Images open in the in-app ImageViewerActivity by absolute path. Other files are shared in a
     * chooser through the FileProvider authority "<package>.fileprovider", which has to match the
     * provider declared for this app. APKs use ACTION_INSTALL_PACKAGE and everything else
     * ACTION_VIEW. Any failure, such as a file outside the provider's configured paths, shows a
     * toast.
     */
    public static void openFile(Activity context, File file) {

        if (isImageFile(file)) {
            Intent intent = new Intent(context, ImageViewerActivity.class);
            intent.putExtra("image_path", file.getAbsolutePath());

            context.startActivity(intent);
        } else {
            try {
                Intent intent = new Intent();
                // setFlags replaces all flags with the read grant, so the receiving app can open
                // the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                final MimeTypeMap mime = MimeTypeMap.getSingleton();
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                String type = mime.getMimeTypeFromExtension(ext);

                if (type != null && type.contains("application/vnd.android.package-archive")) {
                    intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                } else {
                    intent.setAction(Intent.ACTION_VIEW);
                }

                boolean isZipFile = file.isFile() && file.canRead() && file.getName().endsWith(".zip");
                if (isZipFile) {
                    intent.setDataAndType(uri, "*/*");
                } else {
                    intent.setDataAndType(uri, type != null ? type : "*/*");
                }
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_using)));
            } catch (Exception e) {
                ToastMaker.makeText(context, R.string.fm_unable_to_open_file, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Maps a java.io path to a document file through the first enabled storage root whose rootPath
     * prefixes the file. Only that root is tried; the method returns null when the document is
     * missing or unreadable there, or when no root matches.
     */
    public static DocumentSession findDocumentFileForPath(Context context, File file) {
        for (StorageRoot root : StorageRoots.listRoots(context)) {
            if (!root.enabled)
                continue;
            Uri treeUri = root.treeUri;
            String rootPath = root.rootPath;
            if (!file.getAbsolutePath().startsWith(rootPath))
                continue;
            ArrayList<String> relativeSegments = new ArrayList<>();
            // Walk file up until the storage root is reached.
            for (File f = file; f != null && !rootPath.equals(f.getAbsolutePath()); f = f.getParentFile()) {
                relativeSegments.add(f.getName());
            }
            DocumentSession docFile;
            if (relativeSegments.isEmpty()) {
                // The file is the root itself, so the tree URI is the answer.
                docFile = DocumentSession.fromUri(context, treeUri);
            } else {
                DocumentFileWrapper leafDirect;
                // For the external storage provider the document id is built directly, instead of
                // listing each directory on the way down.
                if ("com.android.externalstorage.documents".equals(treeUri.getAuthority())) {
                    try {
                        StringBuilder builder = new StringBuilder(DocumentsContract.getTreeDocumentId(treeUri));
                        // Walk file down.
                        for (int fileSegment = relativeSegments.size() - 1; fileSegment >= 0; fileSegment--) {
                            // A separator is added unless the id already ends in ':' or '/'. Tree
                            // id "1A2B-3C4D:" thus becomes "1A2B-3C4D:Music", then
                            // "1A2B-3C4D:Music/a.mp3".
                            char lastChar = builder.length() > 0 ? builder.charAt(builder.length() - 1) : ':';
                            if (lastChar != ':' && lastChar != '/') builder.append('/');
                            builder.append(relativeSegments.get(fileSegment));
                        }
                        Uri leafDocUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, builder.toString());
                        leafDirect = DocumentSession.fromUri(context, leafDocUri);
                        // The direct guess is kept only when the wrapper reports the same URI and
                        // the document exists; otherwise the slower walk below runs.
                        if (!leafDocUri.equals(leafDirect.uri) || !leafDirect.exists()) {
                            leafDirect = null;
                        }
                    } catch (Exception e) {
                        leafDirect = null;
                    }
                } else {
                    leafDirect = null;
                }

                if (leafDirect == null) {
                    docFile = DocumentSession.fromUri(context, treeUri);
                    // Walk file down.
                    for (int fileSegment = relativeSegments.size() - 1; fileSegment >= 0 && docFile != null; fileSegment--) {
                        docFile = docFile.findChild(relativeSegments.get(fileSegment));
                    }
                } else {
                    docFile = leafDirect;
                }
            }
            if (docFile != null && docFile.canRead()) {
                return docFile;
            }
            // Reached only when the matching root gave nothing readable; no later root is tried.
            break;
        }
        return null;
    }

    public static void pickImage(MainActivity activity, int requestCode) {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException anfe) {
            ToastMaker.makeText(activity, R.string.gallery_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as copyPickedImage with the Picked subfolder, so each new pick replaces the previous
     * copy there.
     */
    public static String copyPickedUri(MainActivity activity, Uri uri) {
        return copyPickedImage(activity, uri, "Picked");
    }

    /**
     * Returns a fixed /sdcard/Documents path without checking that it exists.
     */
    public static File getSdcardDocumentsDir() {
        return new File("/sdcard/Documents");
    }

    /**
     * Opens the notification-access settings screen and passes this app's NotificationService
     * component as "package/class" under the fragment argument key, both as a plain extra and
     * inside the show-fragment bundle, so the screen can point at that entry. Any failure shows a
     * toast.
     */
    public static void openNotificationListenerSettings(final BaseActivity activity) {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            Bundle bundle = new Bundle();
            String cn = activity.getPackageName() + "/" + NotificationService.class.getName();

            bundle.putString(":settings:fragment_args_key", cn);
            intent.putExtra(":settings:fragment_args_key", cn);
            intent.putExtra(":settings:show_fragment_args", bundle);
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out).toBundle());
        } catch (Exception e) {
            ToastMaker.makeText(activity, R.string.notification_service_not_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fixed /sdcard/Pictures path; nothing is created.
     */
    public static File getPicturesDir() {
        return new File("/sdcard/" + Environment.DIRECTORY_PICTURES);
    }

    /* Copy a picked URI (Photo Picker, document UI, etc.) into the app's pictures folder
       so we can reliably read it from anywhere.
       Returns absolute file path, or null on failure.
     */
    public static String copyPickedImage(final Context context, final Uri uri, String parentFolder) {
        // The copy lands in the app-specific Pictures/<parentFolder> folder, which the app can
        // write without a storage permission. Returns null if that folder cannot be made.
        final File cacheDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), parentFolder);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return null;
        }
        // A millisecond timestamp keeps names distinct between picks; the file always gets a .jpg
        // name, whatever the picked content is.
        final File out = new File(cacheDir, "picked_" + System.currentTimeMillis() + ".jpg");

        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream can return null when the provider yields no stream; then nothing is
            // copied and null is returned.
            if (in == null) {
                return null;
            }
            // Copies in 16 KiB chunks until read returns -1 at end of stream.
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Logger3.logError("Util", e);
            // Delete the partially written output to prevent leaving corrupted files
            if (out.exists()) {
                boolean deleted = out.delete();
                if (!deleted) {
                    out.deleteOnExit();
                }
            }
            return null;
        }

        // Clean up other leftover picked files
        final File[] toDelete = cacheDir.listFiles();

        // Only the newest copy is kept. Every other file in the folder is deleted, and a file that
        // cannot be deleted now is marked for deletion when the process exits.
        if (toDelete != null) {
            for (final File f : toDelete) {
                if (!f.equals(out)) {
                    // If deletion fails, mark for deletion on exit.
                    boolean deleted = f.delete();

                    if (!deleted) {
                        f.deleteOnExit();
                    }
                }
            }
        }

        return out.getAbsolutePath();
    }

    /**
     * Tries the intent actions in order and starts the first one that resolves; a missing activity
     * or a SecurityException moves on to the next. Outside an Activity, NEW_TASK is added because
     * a plain Context cannot start an activity without it. If none starts, a toast is shown; a
     * null context does nothing.
     */
    public static void startFirstAvailableIntent(Context context, String... intentStrings) {
        if (context == null) return;
        for (String s : intentStrings) {
            try {
                Intent intent = new Intent(s);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // continue
            }
        }
        ToastMaker.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
    }

    /**
     * Defers the reveal until layout, so the view's width and height used for the radius are known
     * when RevealOnLayoutListener runs.
     */
    public static void revealOnLayout(final View v, final int cX, final int cY) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new RevealOnLayoutListener(v, cX, cY));
    }

    /**
     * Animates a circular clip from a radius covering the whole view down to zero around (cX, cY),
     * so the view disappears. Example: a 1080 x 1920 view starts at a radius of about 2203 px. The
     * view must be attached, or creating the animator throws.
     */
    public static void revealCircularView(final View myView, int cX, int cY) {
        // get the final radius for the clipping circle
        float finalRadius = (float) Math.hypot(myView.getWidth(), myView.getHeight());

        final Animator anim =
                ViewAnimationUtils.createCircularReveal(myView, cX, cY, finalRadius, 0f);
        anim.addListener(new RevealAnimatorListener(myView, (byte) 1));
        anim.start();
    }

    /**
     * Same shrinking clip as revealCircularView, except that the listener also receives the
     * activity.
     */
    public static void revealCircular(final Activity context, final View myView, int cX, int cY) {
        // get the final radius for the clipping circle
        float finalRadius = (float) Math.hypot(myView.getWidth(), myView.getHeight());

        final Animator anim =
                ViewAnimationUtils.createCircularReveal(myView, cX, cY, finalRadius, 0f);
        anim.addListener(new AnimationCallback2(myView, context));
        anim.start();
    }

    /**
     * Hides the soft keyboard for editText. Its input type is first set to TYPE_NULL, which also
     * keeps the keyboard from opening for that field until the type is changed back. Hiding needs
     * a window token, so a field not attached to a window is left as it is; every error is only
     * logged.
     */
    public static void hideKeyboard(final Context context, final EditText editText) {
        if (editText == null) return;
        try {
            editText.setInputType(InputType.TYPE_NULL);
            if (context != null && editText.getWindowToken() != null) {
                final InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } catch (Throwable t) {
            Logger3.logError("Util", t);
        }
    }

    /**
     * Starts intent for result with resultStatus as the request code. A null context does nothing;
     * a missing activity or an illegal state shows a toast.
     */
    public static void startActivityForResultSafe(int resultStatus, Activity context, Intent intent) {
        try {
            if (context != null)
                context.startActivityForResult(intent, resultStatus);
        } catch (IllegalStateException | ActivityNotFoundException e) {
            ToastMaker.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts dp to pixels with densityDpi / 160. Example: 8 dp at 420 dpi gives 8 * 2.625 = 21
     * px. A null context uses the system resources for the display metrics.
     */
    public static float dpToPx(float dp, Context context) {
        Resources resources =
                context == null ? Resources.getSystem() : context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Same conversion, for metrics already at hand.
     */
    public static float dpToPx(float dp, DisplayMetrics metrics) {
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Inverse of dpToPx, pixels to dp: 21 px at 420 dpi gives 8 dp.
     */
    public static float convertDimension(float dp, Context context) {
        Resources resources =
                context == null ? Resources.getSystem() : context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * The view must sit in a LinearLayout, or the cast throws; setting the params again triggers a
     * new layout with the weight.
     */
    public static void setLayoutWeight(View view, float weight) {
        LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        newParams.weight = weight;
        view.setLayoutParams(newParams);
    }

    ///////////////////FILE MANAGER UTILITIES////////////////////////////////////

    /* Tests if the folder lies inside one of the storage roots */
    public static boolean isInSafRoot(Activity context, File folder) {
        try {
            // A folder counts as inside a root when walking up its parents reaches a File equal to
            // the root file. File.equals compares path text, so another spelling of the same
            // location does not match.
            for (StorageRoot root : StorageRoots.listRoots(context)) {
                File rootFile = root.rootFile;
                File f = folder;
                for (; f != null && !rootFile.equals(f); f = f.getParentFile()) ;
                boolean result = f != null;
                if (result)
                    return true;
            }
            return false;
        } catch (Exception e) {
            // Any failure while listing roots is logged and treated as outside every root.
            Logger3.logError("Util", e);
        }
        return false;
    }

    /**
     * True when the app has at least two external files dirs and neither of the first two is null;
     * an entry is null while its storage is unavailable.
     */
    public static boolean hasSecondaryStorage(Activity activity) {
        File[] files = activity.getExternalFilesDirs(null);
        return files.length > 1 && files[0] != null && files[1] != null;
    }

    // true if a secondary storage exists and file lies under extFile
    public static boolean isOnSdCard(Activity activity, File file, File extFile) {
        // The prefix test compares absolute path text against extFile from the caller; any
        // exception gives false.
        try {
            if (hasSecondaryStorage(activity) && file.getAbsolutePath().startsWith(extFile.getAbsolutePath())) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Finds removable storage roots. Each external files dir, such as
     * /storage/1A2B-3C4D/Android/data/<pkg>/files, is cut at /Android to give the volume root,
     * which is kept only if the system reports it as removable.
     */
    public static String[] getExternalStorageRoots(Activity context) {
        ArrayList<String> rootsFromFile = new ArrayList<String>();

        File[] files = context.getExternalFilesDirs(null);

        for (File file1 : files) {
            if (file1 != null) {
                String rootPathStorage = file1.getPath().split("/Android")[0];
                boolean isRemovable;
                try {
                    isRemovable = Environment.isExternalStorageRemovable(file1);
                } catch (Exception e) {
                    Logger3.logError("Util", e);
                    isRemovable = false;
                }
                if (isRemovable) {
                    rootsFromFile.add(rootPathStorage);
                }
            }
        }
        // fall back to the mount table if no removable storage was reported
        if (rootsFromFile.isEmpty()) {
            String mountOutput = "";
            try {
                // Fallback: the mount table is read through a shell, filtered to vold block
                // devices, and the third space-separated field of each line is taken as a mount
                // point. The process is waited for before its output is read, and any failure adds
                // no roots.
                Process p = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true).start();
                p.waitFor();
                InputStream is = p.getInputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    mountOutput += new String(buffer, 0, read);
                }
                is.close();
            } catch (Exception e) {
                Logger3.logError("Util", e);
            }
            if (!mountOutput.trim().isEmpty()) {
                String[] lines = mountOutput.split("\n");
                for (String line : lines) {
                    rootsFromFile.add(line.split(" ")[2]);
                }
            }
        }

        for (int i = 0; i < rootsFromFile.size(); i++) {
            String path = rootsFromFile.get(i);
            // Only paths ending in a hex volume id of the form XXXX-XXXX are kept:
            // /storage/1A2B-3C4D stays and /storage/emulated/0 is dropped. i steps back after a
            // removal, so the element that moved into that slot is checked too.
            if (!path.toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                Log.d("Log", path + " might not be extSDcard");
                rootsFromFile.remove(i--);
            }
        }

        // The kept paths are copied into an array; an empty array means no removable volume was
        // found.
        String[] finalStringArray = new String[rootsFromFile.size()];
        for (int j = 0; j < rootsFromFile.size(); j++)
            finalStringArray[j] = rootsFromFile.get(j);

        return finalStringArray;
    }

    /**
     * Fixed /sdcard paths for Downloads here and Music below, returned without checking that they
     * exist.
     */
    public static File getDownloadsDir() {
        return new File("/sdcard/" + Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getMusicDir() {
        return new File("/sdcard/" + Environment.DIRECTORY_MUSIC);
    }

    /**
     * Recycle bin folder: Documents/Recycle Bin above API 29, and a hidden .Recycle Bin at the
     * storage root before that. deleteRecursively keeps a folder with either name while emptying
     * it.
     */
    public static File getRecycleBinDir() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // for above 10
            return new File(Environment.getExternalStorageDirectory(), "Documents/Recycle Bin");
        }
        return new File(Environment.getExternalStorageDirectory(), ".Recycle Bin");
    }

    /**
     * Formats a size with base-1024 units and at most one decimal. The unit index is
     * floor(log1024(size)): 1536 bytes gives index 1 and "1.5 KB", and 5,000,000 gives index 2 and
     * "4.8 MB". Zero and negative sizes return "0 B".
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0 B";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int digitGroups = (int) (Math.log10(value) / Math.log10(1024));

        DecimalFormat FILE_SIZE_FORMAT = new DecimalFormat("#,##0.#");
        return FILE_SIZE_FORMAT.format(value / Math.pow(1024, digitGroups)) + " "
                + units[digitGroups];
    }

    /**
     * Creates f when its parent is an existing writable directory, returning true whether the file
     * was new or already there. False means no such parent, no write access or an I/O error.
     */
    public static boolean createFile(File f) {
        File parentDir = f.getParentFile();
        if (parentDir != null && parentDir.isDirectory() && parentDir.canWrite()) {
            try {
                f.createNewFile();
                return true;
            } catch (IOException e) {
                Logger3.logWarning("Util", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Deletes file, or for a directory its whole contents depth first and then the directory
     * itself. Each entry goes through deleteOne, so it takes the SAF or plain path as needed.
     * Returns false only when a directory cannot be listed; single failed deletions do not change
     * the result.
     */
    public static boolean deleteRecursively(FileListFragment fileListFragment, File file) {
        if (file.exists() && file.isDirectory()) {
            File[] subDirs = file.listFiles();
            if (subDirs == null) return false;
            for (File f : subDirs) {
                if (f.isDirectory()) { // recursively delete contents
                    deleteRecursively(fileListFragment, f);
                } else {
                    deleteOne(fileListFragment, f);
                }
            }
            // the recycle bin itself is kept, only its contents are deleted
            if (!file.getName().equals(".Recycle Bin") && !file.getName().equals("Recycle Bin"))
                deleteOne(fileListFragment, file);
            return true;
        } else {
            deleteOne(fileListFragment, file);
            return true;
        }
    }

    /**
     * Deletes one file or empty folder, through the persisted tree permission inside a storage
     * root and through File.delete elsewhere. A media scan of the path follows either way so
     * indexes drop the entry. fileListFragment.hostActivity must be set.
     */
    public static void deleteOne(FileListFragment fileListFragment, File file) {

        if (isInSafRoot(fileListFragment.hostActivity, file)) {
            DocumentSession df = findDocumentFileFromPermissions(fileListFragment.hostActivity, file);
            if (df != null)
                df.delete();
        } else
            file.delete();

        scanMediaFile(fileListFragment.hostActivity, file);
    }

    /**
     * Finds the first persisted tree permission whose folder is file or one of its ancestors, then
     * walks down from that tree by name. Returns null when no permission covers the file or when a
     * child along the way is missing.
     */
    public static DocumentSession findDocumentFileFromPermissions(Activity activity, File file) {
        List<UriPermission> permissions = activity.getContentResolver().getPersistedUriPermissions();
        int permSize = -1;
        String selectedFolderPath = null;
        for (int i = 0; i < permissions.size(); i++) {
            selectedFolderPath = UriPathResolver.resolvePath(activity, permissions.get(i).getUri());

            if (selectedFolderPath != null) {
                File folder = new File(selectedFolderPath);
                for (File f = file; f != null; f = f.getParentFile()) {
                    if (folder.equals(f)) {
                        permSize = i;
                        break;
                    }
                }
            }
            if (permSize != -1)
                break;
        }
        if (permSize != -1) {
            DocumentSession df = DocumentSession.fromUri(activity, permissions.get(permSize).getUri());
            // The granted folder is stripped from the path and the rest split on '/'. For folder
            // /storage/1A2B-3C4D and file /storage/1A2B-3C4D/a/b.txt this gives ["", "a",
            // "b.txt"], so the walk starts at index 1.
            String[] strSplit = file.getAbsolutePath().replace(selectedFolderPath, "").split("/");
            if (strSplit.length > 1) {
                for (int i = 1; i < strSplit.length; i++) {
                    if (df != null)
                        df = df.findChild(strSplit[i]);
                }
            }
            return df;
        }
        return null;
    }

    /**
     * Copies the clipboard file into targetDir, batch-scans the copied paths and, in mode 1,
     * deletes the source, which makes the paste a move. Returns true only when the copy succeeded,
     * and only then is the source deleted.
     */
    public static boolean pasteFromClipboard(File targetDir, CopyState copyState, FileListFragment fileListFragment) {
        Log.v("y37", "Will now paste file on clipboard");
        if (getClipboardFile() != null) {
            // The source is kept as its own File, built from parent and name, so the later delete
            // works on the same path that was copied.
            File source = new File(getClipboardFile().getParent(), getClipboardFile().getName());

            boolean resultOfCopy = copyRecursive(getClipboardFile(), targetDir, copyState, fileListFragment);
            if (resultOfCopy) {
                // scan files to get updated list in app
                if (clipboardPaths != null) {
                    ArrayList<String> copyPaths = new ArrayList<>();

                    for (int i = 0; i < clipboardPaths.length; i++) {
                        if (clipboardPaths[i] != null)
                            copyPaths.add(clipboardPaths[i]);
                    }
                    // Null slots are dropped and clipboardPaths is replaced by a compact array, so
                    // the scanner gets only real paths.
                    clipboardPaths = new String[copyPaths.size()];
                    for (int i = 0; i < copyPaths.size(); i++) {
                        clipboardPaths[i] = copyPaths.get(i);
                    }
                    if (clipboardPaths.length > 0) {
                        if (fileListFragment.hostActivity != null) {
                            MediaScannerConnection.scanFile(fileListFragment.hostActivity, clipboardPaths, null, new MediaScanListener((byte) 0));
                        }
                    }
                }

                if (LauncherUtil.getClipboardMode() == 1) { //if we should delete after copy
                    // A single file's delete result is logged; a folder is deleted and then its
                    // path is scanned.
                    if (source.isFile()) {
                        if (deleteRecursively(fileListFragment, source)) {
                            Log.i("y37", "File deleted after paste " + source.getAbsolutePath());

                        } else {
                            Log.w("y37", "File NOT deleted after paste " + source.getAbsolutePath());
                        }
                    } else {
                        deleteRecursively(fileListFragment, source);
                        scanMediaFile(fileListFragment.hostActivity, source);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * mode % 2 keeps a non-negative mode at 0 or 1, so 2 becomes 0 and 3 becomes 1. All three
     * clipboard accessors share the class lock, so a reader never sees a new file paired with the
     * old mode.
     */
    public synchronized static void setClipboard(File f, int mode) {
        clipboardFile = f;
        clipboardMode = mode % 2;
    }

    public static synchronized File getClipboardFile() {
        return clipboardFile;
    }

    public static synchronized int getClipboardMode() {
        return clipboardMode;
    }

    /* Execute media scan on file */
    public static void scanMediaFile(final Activity activity, File fileToScan) {
        // A null activity skips the scan without error.
        if (activity == null) return;
        MediaScannerConnection.scanFile(activity, new String[]{fileToScan.toString()}, null, new MediaScanListener((byte) 1));

    }

    /**
     * Copies source into targetDir, recursing through folders. It returns false if any part failed
     * but still copies the rest, because each child's result is ANDed into result. copyState is
     * checked under its own lock on every call, so a cancel set from another thread stops the walk
     * at the next entry.
     */
    public static boolean copyRecursive(File source, File targetDir, CopyState copyState, FileListFragment fileListFragment) {
        synchronized (copyState) {
            if (copyState.cancelled)
                return false;
        }

        try {
            File targetFile = new File(targetDir.getAbsolutePath() + File.separator + source.getName());

            boolean result = true;
            DocumentSession df = null;
            // A folder reached through a tree permission is listed as documents. The matching
            // target folder is created first, through SAF when the target is inside a root, and
            // each child URI is turned back into a path to recurse on. A child whose path cannot
            // be resolved is skipped.
            if (isInSafRoot(fileListFragment.hostActivity, source)) {
                df = findDocumentFileFromPermissions(fileListFragment.hostActivity, source);
                if (df != null && df.isDirectory()) {
                    if (isInSafRoot(fileListFragment.hostActivity, targetDir)) {
                        DocumentSession df2 = findDocumentFileFromPermissions(fileListFragment.hostActivity, targetDir);
                        if (df2 != null) {
                            if (df2.findChild(source.getName()) == null)
                                df2.createDirectory(source.getName());
                        }
                    } else {
                        createAndScanDirectory(fileListFragment.hostActivity, targetDir.getAbsolutePath(), source.getName());
                    }

                    DocumentSession[] files = df.listFiles();
                    for (DocumentSession file : files) {
                        Uri uri = ((DocumentFileWrapper) file).uri;
                        String selectedFolderPath = UriPathResolver.resolvePath(fileListFragment.hostActivity, uri);
                        if (selectedFolderPath != null) {
                            result &= copyRecursive(new File(selectedFolderPath), targetFile, copyState, fileListFragment);
                        }
                    }
                }
            }

            if (!source.isDirectory() && !(df != null && df.isDirectory())) { //if not directory
                // Up to API 29, a readable source copied into a readable folder under the storage
                // provider's root goes through LegacyFileCopier. Everything else goes through
                // copyFile, and a false result there ends this call with false.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && source.canRead() && targetDir.canRead() &&
                        targetDir.getAbsolutePath().startsWith(fileListFragment.getStorageProvider().getRootDir().getAbsolutePath())) {
                    LegacyFileCopier.copyFile(source, targetDir);
                } else if (!copyFile(source, targetDir, fileListFragment)) {
                    Log.w("y37", "Could not copy " + source.getAbsolutePath() + " to " + targetDir.getAbsolutePath());
                    return false;
                }
                // A per-file scan runs only when no batch list is set; with clipboardPaths
                // present, pasteFromClipboard scans them all together.
                if (clipboardPaths == null)
                    scanMediaFile(fileListFragment.hostActivity, new File(targetDir.getAbsolutePath() + File.separator + source.getName()));
            } else {

                if (isInSafRoot(fileListFragment.hostActivity, targetDir)) {
                    DocumentSession df2 = findDocumentFileFromPermissions(fileListFragment.hostActivity, targetDir);
                    if (df2 != null) {
                        if (df2.findChild(source.getName()) == null)
                            df2.createDirectory(source.getName());
                    }
                } else {
                    createAndScanDirectory(fileListFragment.hostActivity, targetDir.getAbsolutePath(), source.getName());//create corresponding folder at target and then copy contents to it
                }

                // A plain folder's children are listed with java.io. A SAF folder's children were
                // already copied above, so they are not copied twice.
                if (df == null) {
                    File[] files = source.listFiles();

                    if (files != null) {

                        for (File file : files) {
                            result &= copyRecursive(file, targetFile, copyState, fileListFragment);
                        }
                    }
                }
            }
            return result;
        } catch (Exception e) {
            Logger3.logError("y37", e);
        }
        return false;
    }

    /* Copies a single file into targetDir. */
    public static boolean copyFile(File source, File targetDir, FileListFragment fileListFragment) {
        // Copies one file into targetDir under the same name. Each side is opened through a tree
        // permission when it lies in a storage root and through java.io otherwise. Returns true
        // only when every byte was written and the output closed without error.
        boolean result = false;

        InputStream inputStream = null;
        OutputStream outputStream = null;

        DocumentFileWrapper newFile = null;
        File file2 = null;

        String mimeType = null;
        MimeTypeMap mime = MimeTypeMap.getSingleton();// file mime type
        // The MIME type is guessed from the extension and used only when creating a SAF document;
        // an unknown extension gives null.
        String ext = MimeTypeMap.getFileExtensionFromUrl(source.toURI().toString());
        if (ext != null) {
            mimeType = mime.getMimeTypeFromExtension(ext);
        }

        try {
            if (isInSafRoot(fileListFragment.hostActivity, source)) {
                DocumentSession sourceDocumentFile = findDocumentFileFromPermissions(fileListFragment.hostActivity, source);
                if (sourceDocumentFile != null)
                    inputStream = fileListFragment.hostActivity.getContentResolver().openInputStream(((DocumentFileWrapper) sourceDocumentFile).uri);
            } else {
                inputStream = new FileInputStream(source);
            }

            // the target is only opened when the source could be opened
            try {
                // If the target cannot be created or opened, the error is logged and no bytes are
                // copied.
                if (isInSafRoot(fileListFragment.hostActivity, targetDir)) {
                    DocumentSession targetDocumentFile = findDocumentFileFromPermissions(fileListFragment.hostActivity, targetDir);
                    if (targetDocumentFile != null) {
                        newFile = targetDocumentFile.createFile(mimeType, source.getName());
                        if (newFile != null)
                            outputStream = fileListFragment.hostActivity.getContentResolver().openOutputStream(newFile.uri);
                    }
                } else {
                    file2 = new File(targetDir.getAbsolutePath(), source.getName());
                    outputStream = new FileOutputStream(file2);
                }
            } catch (Exception e) {
                Logger3.logError("y37", e);
            }
        } catch (Exception e) {
            Logger3.logError("y37", e);
        }

        // The copy runs only when both streams are open, in 16 KiB chunks until read returns -1.
        if (inputStream != null && outputStream != null) {
            try {
                byte[] buf = new byte[16 * 1024];
                while (true) {

                    int len = inputStream.read(buf);
                    if (len == -1) {
                        break;
                    }
                    outputStream.write(buf, 0, len);
                }
                result = true;
            } catch (IOException e) {
                Logger3.logError("y37", e);
            }
        }

        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            Log.w("y37", "Closing the copy's source: " + e);
        }

        try {
            if (outputStream != null) {
                outputStream.close();
            } else {
                // Without an output stream nothing was written, so the result is false.
                result = false;
            }
        } catch (IOException e) {
            result = false;
            Logger3.logError("y37", e);
        }

        /* If the copy failed, delete the target to prevent half-copied
         * files treated as complete.
         */
        if (!result && outputStream != null) {
            // A failed copy whose target was opened is removed, through SAF or java.io, whichever
            // created it.
            try {
                if (newFile != null)
                    newFile.delete();
                else if (file2 != null)
                    file2.delete();
            } catch (Exception e) {
                Log.w("y37", "Removing a partial copy: " + e);
            }
        }

        return result;
    }

    /**
     * Puts item at the front of the JSON list under key after removing the first stored entry with
     * the same id, so the list runs from most recent to oldest without repeating an id. Example:
     * [A, B, C] with B saved gives [B, A, C]. The list type follows the same key mapping as
     * loadAppliedItems.
     */
    public static void saveAppliedItem(Context ctx, String key, Object item) {
        SharedPreferences prefs = ctx.getSharedPreferences("applied_items", Context.MODE_PRIVATE);
        JsonParser gson = new JsonParser((byte) 2);

        String json = prefs.getString(key, "[]");

        Type listType;
        if ("Theme".equals(key))
            listType = new ThemeListHolder().type;
        else if ("Wallpapers".equals(key))
            listType = new WallpaperListHolder().type;
        else if ("Ringtone".equals(key))
            listType = new RingtoneListHolder().type;
        else
            listType = new FontItemListHolder().type;

        List list = (List) gson.fromJson(json, new JsonTypeRef<>(listType));

        // A null parse result starts a fresh list.
        if (list == null) list = new ArrayList<>();

        String currentId;
        if (item instanceof ThemeItem) {
            currentId = ((ThemeItem) item).id;
        } else if (item instanceof WallpaperItem) {
            currentId = ((WallpaperItem) item).id;
        } else if (item instanceof RingtoneItem) {
            currentId = ((RingtoneItem) item).id;
        } else if (item instanceof FontItem) {
            currentId = ((FontItem) item).id;
        } else
            currentId = "";

        // remove duplicate
        for (int i = 0; i < list.size(); i++) {

            Object obj = list.get(i);

            String id;
            if (obj instanceof ThemeItem) {
                id = ((ThemeItem) obj).id;
            } else if (obj instanceof WallpaperItem) {
                id = ((WallpaperItem) obj).id;
            } else if (obj instanceof RingtoneItem) {
                id = ((RingtoneItem) obj).id;
            } else if (obj instanceof FontItem) {
                id = ((FontItem) obj).id;
            } else
                id = "";
            if (id.equals(currentId)) {
                list.remove(i);
                break;
            }
        }

        list.add(0, item);
        // apply writes to disk in the background, while the in-memory preferences show the new
        // list at once.
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * Filters the device's music to files under the folder a tree URI points at. Only
     * primary-volume URIs are read: the part after primary%3A is decoded and placed under the
     * external storage directory, so ...primary%3AMusic%2FRock becomes <external
     * storage>/Music/Rock. Any other URI returns the full list unchanged.
     */
    public static ArrayList findSongsInUri(Context mCtx, Uri uri) {
        ArrayList<SongModel> allSongs = querySongs(mCtx);
        ArrayList<SongModel> currentSongs = new ArrayList<>();
        String uriPath = null;
        String urlStr = uri.toString();
        if (urlStr.contains("primary%3A")) {
            String[] strs = urlStr.split("primary%3A");
            if (strs.length > 1) {
                String midPath = Uri.decode(strs[1]);
                uriPath = Environment.getExternalStorageDirectory().toString() + "/" + midPath;
            }
        }

        if (uriPath == null) return allSongs;

        for (SongModel model : allSongs) {
            String dataPath = model.getmData();
            if (dataPath != null && dataPath.startsWith(uriPath)) {
                currentSongs.add(model);
            }
        }

        // Matches are renumbered 0 to n-1, so each list position indexes the filtered list rather
        // than the full query.
        for (int i = 0; i < currentSongs.size(); i++) {
            currentSongs.get(i).setListPos(i);
        }
        return currentSongs;
    }

    /**
     * Queries external audio flagged as music, sorted by title. The cursor getters below rely on
     * the projection order: _ID, ARTIST, TITLE, DATA, DISPLAY_NAME, DURATION and ALBUM_ID are
     * indexes 0 to 6. Each song gets its row position; a null cursor gives an empty list.
     */
    public static ArrayList<SongModel> querySongs(Context mCtx) {
        ContentResolver contentResolver = mCtx.getContentResolver();
        String[] projection = {
                android.provider.MediaStore.Audio.Media._ID,
                android.provider.MediaStore.Audio.Media.ARTIST,
                android.provider.MediaStore.Audio.Media.TITLE,
                android.provider.MediaStore.Audio.Media.DATA,
                android.provider.MediaStore.Audio.Media.DISPLAY_NAME,
                android.provider.MediaStore.Audio.Media.DURATION,
                android.provider.MediaStore.Audio.Media.ALBUM_ID
        };
        String selection = android.provider.MediaStore.Audio.Media.IS_MUSIC + " != 0";
        String sortOrder = android.provider.MediaStore.Audio.Media.TITLE + " ASC";
        Cursor cursor = contentResolver.query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortOrder);

        ArrayList<SongModel> songs = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                int position = 0;
                while (cursor.moveToNext()) {
                    songs.add(new SongModel(cursor.getLong(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4), cursor.getLong(5), cursor.getLong(6), position));
                    position++;
                }
            }
            cursor.close();
        }
        return songs;
    }

    /**
     * Formats a duration given in milliseconds, despite the parameter name, as two-digit minutes
     * and seconds: 125000 gives "02:05". Minutes are not folded into hours, so 3,725,000 gives
     * "62:05".
     */
    public static String formatDuration(long sec) {
        DecimalFormat twoDecimalFormat = new DecimalFormat("00");
        long minutes = (sec / 1000) / 60;
        long second = (sec / 1000) % 60;
        String min = twoDecimalFormat.format(minutes);
        String sec1 = twoDecimalFormat.format(second);
        return min + ":" + sec1;
    }

    /**
     * Chooses light or dark status-bar icons from the brightness of the screenshot strip behind
     * the status bar. The strip height comes from the platform status_bar_height dimension, or 0
     * when that dimension is absent.
     */
    public static void updateStatusBarIconTint(Activity activity, Bitmap screenshot) {
        // Read status bar height
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = (statusBarId > 0)
                ? activity.getResources().getDimensionPixelSize(statusBarId)
                : 0;

        int width = screenshot.getWidth();
        // Clamp to actual bitmap height in case statusBarHeight > height
        int sampleHeight = Math.min(statusBarHeight, screenshot.getHeight());
        int[] pixels = new int[width * sampleHeight];

        screenshot.getPixels(pixels, 0, width, 0, 0, width, sampleHeight);

        long totalBrightness = 0L;
        long pixelCount = 0L;

        // Sample every 4th pixel
        for (int y = 0; y < sampleHeight; y += 4) {
            for (int x = 0; x < width; x += 4) {
                int pixel = pixels[y * width + x];
                // Relative luminance of each sampled pixel, 0.2126 R + 0.7152 G + 0.0722 B with
                // channels 0 to 255, truncated to a long. Pure white adds 255 and pure black 0.
                totalBrightness += (long) ((pixel & 0xFF) * 0.0722
                        + (((pixel >> 8) & 0xFF) * 0.7152 + ((pixel >> 16) & 0xFF) * 0.2126));
                pixelCount++;
            }
        }

        // The average is normalized to 0..1. With no samples it is 0.5, which counts as a light
        // background.
        double avgBrightness = (pixelCount == 0) ? 0.5 : (totalBrightness / (pixelCount * 255.0));
        boolean isDarkBackground = avgBrightness < 0.5;

        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        // The controller picks the window's API level itself
        WindowInsetsControllerCompat statusBarController = new WindowInsetsControllerCompat(window, decorView);

        // Apply the appropriate icon color
        if (isDarkBackground) {
            // false asks for light icons over the dark strip; true below asks for dark icons over
            // a light one.
            statusBarController.setAppearanceLightStatusBars(false);
        } else {
            statusBarController.setAppearanceLightStatusBars(true);
        }
    }

    /**
     * Counts files and folders below path into the static counters, recursing into each folder.
     * The formatted string is returned only when path itself has entries; the strings from nested
     * calls are discarded. A missing or empty folder returns "".
     */
    public static String countFilesAndFolders(MainActivity activity, File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        folderCount++;
                        countFilesAndFolders(activity, file);
                    } else {
                        fileCount++;
                    }
                }
                return activity.getString(R.string.files_and_folders, fileCount, folderCount);
            }
        }
        return "";
    }

    /**
     * The ** key path matches every layer of the animation, so the color filter tints the whole
     * drawing.
     */
    public static void tintLottieView(LottieAnimationView lottieAnimationView, int colorInt) {
        KeyPath keyPath = new KeyPath("**");
        ColorFilter filter = LottieProperty.COLOR_FILTER;
        SimpleColorFilter source = new SimpleColorFilter(colorInt);
        lottieAnimationView.addValueCallback(keyPath, filter, new LottieValueCallback<ColorFilter>(source));
    }

    /**
     * Blends the two colors with ArgbEvaluator at fraction 0.2, so the result lies a fifth of the
     * way from the color parsed from hex toward colorInt. hex must be a format Color.parseColor
     * accepts, or the call throws.
     */
    public static int blendColor(int colorInt, String hex) {
        int bgColor = Color.parseColor(hex);
        return (int) new ArgbEvaluator().evaluate(0.2f, bgColor, colorInt);
    }

    /**
     * Imports GestureDataInfo rows into the gestures DAO: gesture name, target app name, package,
     * activity info and action type. Missing columns keep their defaults, and flags are true only
     * when stored as 1.
     */
    public static void importGestureData(SQLiteDatabase db, AppDatabase appDatabase) {
        Cursor cursor = db.rawQuery("SELECT * FROM GestureDataInfo", null);
        ArrayList<SettingsData> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                SettingsData space = new SettingsData();
                int idx;

                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) {
                    space.userId = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("gestureName");
                if (idx >= 0) {
                    space.gestureName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("appName");
                if (idx >= 0) {
                    space.appName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) {
                    space.packageName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) {
                    space.info = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("gestureActionType");
                if (idx >= 0) {
                    space.gestureActionType = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) {
                    space.isLocked = cursor.getInt(idx) == 1;
                }

                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) {
                    space.isCurrentUser = cursor.getInt(idx) == 1;
                }

                list.add(space);

            } while (cursor.moveToNext());
        }

        cursor.close();

        MapHolder holder = appDatabase.gesturesDao();
        RoomQueryHelper.runQuery((AppDatabase_Impl) holder.db, false, true,
                new SafeWrapper(holder, list, (byte) 18));
    }

    /**
     * Imports LockedAppsInfo rows (name, package and current-user flag) into the locked-apps DAO
     * with one call.
     */
    public static void importLockedApps(SQLiteDatabase db, AppDatabase appDatabase) {
        Cursor cursor = db.rawQuery("SELECT * FROM LockedAppsInfo", null);
        ArrayList<LockedAppEntry> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                LockedAppEntry space = new LockedAppEntry();
                int idx;

                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) {
                    space.name = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) {
                    space.packageName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) {
                    space.isCurrentUser = cursor.getInt(idx) == 1;
                }

                list.add(space);

            } while (cursor.moveToNext());
        }

        cursor.close();

        ComputeHolder holder = appDatabase.lockedAppsDao();
        RoomQueryHelper.runQuery((AppDatabase_Impl) holder.first, false, true,
                new BulkInsertTask(holder, list, (byte) 1));
    }

    /**
     * Same shape as the locked-apps import, for HiddenAppsInfo, writing to the hidden-apps DAO
     * through SafeWrapper with selector 22.
     */
    public static void importHiddenApps(SQLiteDatabase db, AppDatabase appDatabase) {
        Cursor cursor = db.rawQuery("SELECT * FROM HiddenAppsInfo", null);
        ArrayList<HiddenAppEntry> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                HiddenAppEntry space = new HiddenAppEntry();
                int idx;

                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) {
                    space.name = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) {
                    space.packageName = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) {
                    space.isCurrentUser = cursor.getInt(idx) == 1;
                }

                list.add(space);

            } while (cursor.moveToNext());
        }

        cursor.close();

        FeatureHolder holder = appDatabase.hiddenAppsDao();
        RoomQueryHelper.runQuery((AppDatabase_Impl) holder.primary, false, true,
                new SafeWrapper(holder, list, (byte) 22));
    }

    /**
     * Imports theme app icons from a legacy SQLite database into the Room database.
     * This method extracts data from the ThemeAppIconsTable in the legacy database
     * and inserts it into the Room database.
     *
     * @param db          The SQLiteDatabase instance containing the legacy theme app icons data.
     * @param appDatabase The AppDatabase instance for inserting data into the Room database.
     */
    public static void importThemeAppIcons(SQLiteDatabase db, AppDatabase appDatabase) {
        // Columns land in generically named ItemInfo fields: themePkg in name, themResIdName in
        // title, label in summary and type in value. Code that reads the theme-icons table back
        // must use the same mapping.
        Cursor cursor = db.rawQuery("SELECT * FROM ThemeAppIconsTable", null);
        ArrayList<ItemInfo> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ItemInfo space = new ItemInfo();
                int idx;

                idx = cursor.getColumnIndex("themePkg");
                if (idx >= 0) {
                    space.name = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("themResIdName");
                if (idx >= 0) {
                    space.title = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("label");
                if (idx >= 0) {
                    space.summary = cursor.getString(idx);
                }

                idx = cursor.getColumnIndex("type");
                if (idx >= 0) {
                    space.value = cursor.getString(idx);
                }

                list.add(space);
            } while (cursor.moveToNext());
        }

        cursor.close();

        DatabaseHolder holder = appDatabase.themeAppIconsDao();
        RoomQueryHelper.runQuery((AppDatabase_Impl) holder.db, false, true,
                new InsertIconsTask(holder, list, (byte) 8));
    }

    /**
     * Builds a ThemeDrawable from the stored accent color and 8dp converted to pixels for this
     * screen; parseColor throws if the stored color is not a valid color string.
     */
    public static ThemeDrawable getThemeDrawable(Activity activity) {
        return new ThemeDrawable(Color.parseColor(AppPrefs.getAccentColor(activity)), dpToPx(8.0F, activity));
    }

    /**
     * Shows the icon the applied theme provides for key. It falls back to defaultResId when the
     * list is empty, no theme is applied, no entry matches, or the drawable cannot be loaded. An
     * entry matches when its package equals key ignoring case, or its icon name equals key
     * exactly; the last match wins because the loop does not stop at the first.
     */
    public static void setThemeIcon(Activity activity, List list, String key, ImageView imageView, int defaultResId) {
        if (list == null || list.isEmpty()) {
            imageView.setImageResource(defaultResId);
            return;
        }
        Resources res;
        int index = -1;
        try {
            res = LauncherUtil.getThemeResources(activity, AppPrefs.getStoredPackageName(activity));

            boolean themeKeyExist = false;
            for (int i = 0; i < list.size(); i++) {
                ThemeResourceEntry entry = (ThemeResourceEntry) list.get(i);
                if (entry.pkgName.equalsIgnoreCase(key) || entry.iconName.equals(key)) {
                    themeKeyExist = true;
                    index = i;
                }
            }

            if (!themeKeyExist) {
                imageView.setImageResource(defaultResId);
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.logWarning("Util", e);
            imageView.setImageResource(defaultResId);
            return;
        }

        try {
            // activity must be a MainActivity; its themePackageName is the package in which the
            // entry's icon name is looked up.
            String pkg = ((MainActivity) activity).themePackageName;
            int resId = res.getIdentifier(((ThemeResourceEntry) list.get(index)).iconName, "drawable", pkg);
            imageView.setImageDrawable(res.getDrawable(resId, null));
        } catch (Exception e) {
            // On any failure the cached theme Resources are dropped under the class lock, so the
            // next call loads them again.
            synchronized (LauncherUtil.class) {
                LauncherUtil.themeResources = null;
                LauncherUtil.themePackage = null;
            }
            imageView.setImageResource(defaultResId);
        }
    }

    /**
     * Returns the Resources of themePkg, reusing the cached object while the package stays the
     * same and loading new ones only when it changes. A null package throws NameNotFoundException,
     * so callers take their default-icon path. Synchronized on the class, the same lock
     * setThemeIcon uses to clear the cache.
     */
    public static synchronized Resources getThemeResources(Activity activity, String themePkg) throws PackageManager.NameNotFoundException {
        if (themePkg == null) {
            throw new PackageManager.NameNotFoundException("no theme applied");
        }
        if (themeResources == null || !themePkg.equals(LauncherUtil.themePackage)) {
            themeResources = activity.getPackageManager().getResourcesForApplication(themePkg);
            LauncherUtil.themePackage = themePkg;
        }
        return themeResources;
    }

    /**
     * Special packages recognized by PackageUtils are checked through its resolver; any other
     * package counts as installed when the package manager knows it.
     */
    public static boolean isPackageInstalled(Context ctx, String pkgName) {
        if (PackageUtils.isSpecialPackage(pkgName)) {
            return PackageUtils.resolvePackage(ctx, pkgName) != null;
        }
        try {
            ctx.getPackageManager().getApplicationInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns a shortcut's icon from the cache, or loads it at the screen's density and caches it
     * under "package/id". Returns null for a null shortcut, a missing icon or a logged failure;
     * null results are not cached, so they are fetched again on the next call.
     */
    public static Drawable getShortcutIcon(Activity context, LauncherApps launcherApps, ShortcutInfo pinItem) {
        if (pinItem == null)
            return null;

        Drawable dIcon = getCachedShortcutIcon(pinItem);
        if (dIcon != null)
            return dIcon;

        // if fetching from cache failed, fetch it now
        try {
            int iconDpi = context.getResources().getDisplayMetrics().densityDpi;
            dIcon = launcherApps.getShortcutIconDrawable(pinItem, iconDpi);
            if (dIcon == null) {
                return null;
            }
            // add in cache
            synchronized (shortcutIconCache) {
                shortcutIconCache.put(pinItem.getPackage() + "/" + pinItem.getId(), dIcon);
            }
            return dIcon;
        } catch (Exception e) {
            Logger3.logError("Util", e);
        }

        return null;
    }

    /**
     * Cache lookup only; null when the shortcut is null or its icon was never loaded.
     */
    public static Drawable getCachedShortcutIcon(ShortcutInfo pinItem) {
        Drawable dIcon = null;
        if (pinItem != null) {
            synchronized (shortcutIconCache) {
                dIcon = (Drawable) shortcutIconCache.get(pinItem.getPackage() + "/" + pinItem.getId());
            }
        }

        return dIcon;
    }

    /**
     * Stores the object as JSON under MyObject in weather_response, clearing that file first so it
     * holds only the latest data.
     */
    public static void saveWeatherData(Context context, final Object weatherObject) {
        SharedPreferences settings = context.getSharedPreferences("weather_response", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.putString("MyObject", new JsonParser((byte) 2).toJson(weatherObject));
        editor.apply();
    }

    /**
     * Reads back what saveWeatherData wrote and parses it as WeatherData.
     */
    public static WeatherData loadWeatherData(Context context) {
        SharedPreferences settings = context.getSharedPreferences("weather_response", Context.MODE_PRIVATE);
        String json = settings.getString("MyObject", "");
        return (WeatherData) new JsonParser((byte) 2).fromJson(json, new JsonTypeRef<>(WeatherData.class));
    }

    /**
     * When the market data lists no installed control-center app, a confirmation dialog is shown.
     * Otherwise a broadcast with the screen-shot request action goes out, and activity's
     * screenshotFeedback animation starts.
     */
    public static void openControlCenter(MainActivity activity) {
        if (!hasControlCenterApp(activity, activity.marketData)) {
            new ColorPickerDialog(activity, "open_control_center_confirmation", 0).show();
        } else {
            Intent mIntent = new Intent();
            mIntent.setAction("com.system.request.screen.shot");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.sendBroadcast(mIntent);
            activity.screenshotFeedback.start();
        }
    }

    /**
     * Installs InsetsListener on rootView with the padding value and the top and bottom switches.
     */
    public static void applyWindowInsets(final View rootView, int rootViewPaddings, boolean top, boolean bottom) {
        InsetsListener listener = new InsetsListener(rootViewPaddings, top, bottom);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    public static void checkPurchase(Context ctx, String providerAuthority) {
        try {
            Uri uri = Uri.parse("content://" + providerAuthority + "/" + "purchase");
            Cursor c = ctx.getContentResolver().query(uri, null, null, null, "id");
            if (c != null && c.moveToFirst()) {
                int iID = c.getColumnIndex("id");
                if (iID >= 0) {
                    switch (c.getInt(iID)) {
                        case 0:
                            AppPrefs.setAppliedThemePurchased(ctx, false);
                            break;
                        case 1:
                            AppPrefs.setAppliedThemePurchased(ctx, true);
                            break;
                    }
                    c.close();
                }
            } else {
                AppPrefs.setAppliedThemePurchased(ctx, false);
            }
        } catch (Exception e) {
            AppPrefs.setAppliedThemePurchased(ctx, false);
        }
    }

    /**
     * Total size of the data partition, computed as block count times block size. Returns 1, not
     * 0, when there is no data directory.
     */
    public static long getDataTotalBytes() {
        File dataDirectory = Environment.getDataDirectory();
        if (dataDirectory != null) {
            StatFs stat = new StatFs(dataDirectory.getPath());
            long blockSize = stat.getBlockSize();
            return stat.getBlockCount() * blockSize;
        }
        return 1L;
    }

    /**
     * Used bytes of the data partition: (total blocks - available blocks) * block size. Blocks not
     * available to apps count as used here.
     */
    public static long getDataUsedBytes() {
        File dataDirectory = Environment.getDataDirectory();
        if (dataDirectory != null) {
            StatFs stat = new StatFs(dataDirectory.getPath());
            long blockSize = stat.getBlockSize();
            return ((long) stat.getBlockCount() - stat.getAvailableBlocks()) * blockSize;
        }
        return 1L;
    }

    /**
     * Converts bytes to GiB with exactly two decimals in the default locale: 3,221,225,472 gives
     * "3.00", with the locale's decimal separator.
     */
    public static String formatGigabytes(float bytes) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        return nf.format(bytes / 1073741824.0f);
    }

    /**
     * Returns a sorted copy of list and empties the list passed in, so the caller gets its items
     * back only through the return value.
     */
    public static ArrayList sortAndCopy(ArrayList list) {
        ArrayList tempList = new ArrayList<>(list);
        list.clear();
        Collections.sort(tempList, new ItemComparator((byte) 26));
        return tempList;
    }

    /**
     * If the ad SDK is not initialized yet, the load is wrapped in a TaskRunner, queued to run
     * after initialization and tied to the view's attach state, and the method returns. Otherwise
     * the adaptive size is set first. Then, when PendingTasks reports the banner key enabled, the
     * listener is notified on PendingTasks.handler without loading; if not, the request is loaded.
     * Errors are logged.
     */
    public static void loadBannerAd(BannerView adView, BannerRequest adRequest, Activity context) {
        if (!FileExplorerApp.adsInitialized) {
            TaskRunner r = new TaskRunner(context, adView, adRequest, (byte) 0);
            adView.addOnAttachStateChangeListener(new AttachStateListener(r, (byte) 8));
            FileExplorerApp.runAfterInit(r);
            return;
        }
        try {
            adView.setAdSize(getAdSize(context));
            if (PendingTasks.isEnabled("banner")) {
                AdListener4 listener = adView.getAdListener();
                if (listener != null) {
                    PendingTasks.handler.post(new DispatchRunnable2(listener, (byte) 17));
                }
                return;
            } else {
                adView.loadAd(adRequest);
            }
        } catch (Exception e) {
            Logger3.logError("Util", e);
        }
    }

    /**
     * Screen diagonal in inches, from the real pixel size divided by the x and y dpi. Example:
     * 1080 x 2400 px at 400 dpi gives 2.7 and 6.0 inches, so sqrt(7.29 + 36) is about 6.58. Any
     * failure returns 0.
     */
    public static double getScreenDiagonalInches(MainActivity activity) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = getRealDisplayDimension(activity, false);

            int height = getRealDisplayDimension(activity, true);

            double widthInches = (double) width / displayMetrics.xdpi;
            double heightInches = (double) height / displayMetrics.ydpi;

            return Math.sqrt(Math.pow(widthInches, 2.0) + Math.pow(heightInches, 2.0));
        } catch (Exception e) {
            Logger3.logError("Util", e);
            return 0.0;
        }
    }

    /**
     * getRealMetrics covers the full display, system bars included, unlike getMetrics, which
     * reports the app's usable area.
     */
    public static int getRealDisplayDimension(Activity activity, boolean height) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        if (height) {
            return heightPixels;
        }
        return widthPixels;
    }

    /**
     * Recolors a shape, gradient or color drawable in place; other drawable types are left
     * unchanged. mutate() comes first, giving the drawable its own state so other drawables loaded
     * from the same resource keep their color.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        drawable.mutate();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
            return;
        }
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
            return;
        }
        if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        }
    }

    /* Shows the current ringer mode, or switches to the next one when toggle is true */
    public static void toggleRingerMode(Activity activity, TextView label, LottieAnimationView animationView, boolean toggle) {
        // Ringer modes are the AudioManager values 0 silent, 1 vibrate and 2 normal. Without an
        // AudioManager nothing is shown or changed.
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode;
        if (audioManager != null) {
            ringerMode = audioManager.getRingerMode();
        } else {
            ringerMode = 0;
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // With a vibrator, a toggle cycles normal to silent to vibrate and back to normal; without
        // one it alternates normal and silent. Each change plays the Lottie segment between the
        // two named markers.
        boolean hasVibrator = vibrator != null ? vibrator.hasVibrator() : false;
        if (audioManager != null) {
            if (hasVibrator) {
                if (ringerMode == 2) {
                    if (toggle) {
                        audioManager.setRingerMode(0);
                        label.setText(activity.getString(R.string.mute));
                        animationView.setMinAndMaxFrame("sound", "mute", false);
                        animationView.playAnimation();
                        return;
                    }
                    label.setText(activity.getString(R.string.sound));
                    // When only showing the state, the animation is set to the current mode's
                    // marker and not played.
                    animationView.setMinAndMaxFrame("sound");
                    return;
                }
                if (ringerMode == 0) {
                    if (toggle) {
                        audioManager.setRingerMode(1);
                        label.setText(activity.getString(R.string.vibrate));
                        animationView.setMinAndMaxFrame("mute", "vibrate", false);
                        animationView.playAnimation();
                        return;
                    }
                    label.setText(activity.getString(R.string.mute));
                    animationView.setMinAndMaxFrame("mute");
                    return;
                }
                if (ringerMode == 1) {
                    if (toggle) {
                        audioManager.setRingerMode(2);
                        label.setText(activity.getString(R.string.sound));
                        animationView.setMinAndMaxFrame("start", "sound", false);
                        animationView.playAnimation();
                        return;
                    }
                    label.setText(activity.getString(R.string.vibrate));
                    animationView.setMinAndMaxFrame("vibrate");
                    return;
                }
            } else {
                if (ringerMode == 2) {
                    if (toggle) {
                        audioManager.setRingerMode(0);
                        label.setText(activity.getString(R.string.mute));
                        animationView.setMinAndMaxFrame("sound", "mute", false);
                        animationView.playAnimation();
                        return;
                    }
                    label.setText(activity.getString(R.string.sound));
                    animationView.setMinAndMaxFrame("sound");
                    return;
                }
                if (ringerMode == 0) {
                    if (toggle) {
                        // Without a vibrator, silent goes straight back to normal; in this branch
                        // ringer mode 1 leaves the label and animation untouched.
                        audioManager.setRingerMode(2);
                        label.setText(activity.getString(R.string.sound));
                        animationView.setMinAndMaxFrame("start", "sound", false);
                        animationView.playAnimation();
                        return;
                    }
                    label.setText(activity.getString(R.string.mute));
                    animationView.setMinAndMaxFrame("mute");
                }
            }
        }
    }

    /**
     * True only when the wallpaper manager exists, the device supports wallpapers, and setting one
     * is allowed; a runtime exception counts as unsupported.
     */
    public static boolean isWallpaperSupported(Context context) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            if (manager != null && manager.isWallpaperSupported() && manager.isSetWallpaperAllowed()) {
                return true;
            }
        } catch (RuntimeException ignored) {
        }
        return false;
    }

    /**
     * If wallpapers cannot be set, ActivityRunnable with selector 1 runs on the UI thread and
     * nothing else happens. Otherwise WallpaperApplyTask gets the target, the bitmap and the
     * callback and runs on a new thread, off the UI thread.
     */
    public static void setWallpaper(Activity activity, Bitmap bitmap, int which, WallpaperCallback callback) {
        if (!isWallpaperSupported(activity)) {
            activity.runOnUiThread(new ActivityRunnable(activity, (byte) 1));
            return;
        }
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        new Thread(new WallpaperApplyTask(which, manager, bitmap, activity, callback)).start();
    }

    /**
     * Without an adapter, a toast says there is no Bluetooth hardware. From API 31 the
     * BLUETOOTH_CONNECT runtime permission is needed; checkSelfPermission returns 0 for granted,
     * so any other value starts a permission request with code 51 and returns. With the
     * permission, the work runs on a background thread with the application context.
     */
    public static void toggleBluetooth(MainActivity activity) {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null) {
            if (Build.VERSION.SDK_INT > 30
                    && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                requestPermissions(activity, activity.getString(R.string.blutooth_permission_txt), 51,
                        MainActivity.BLUETOOTH_PERMISSIONS);
                return;
            }
            Context applicationContext = activity.getApplicationContext();
            BackgroundExecutor.execute(new ArgsRunnable(defaultAdapter, applicationContext, (byte) 3));
            return;
        }
        Toast.makeText(activity, R.string.no_bluetooth_harware, Toast.LENGTH_LONG).show();
    }

    /**
     * True when component is an active device administrator of this device.
     */
    public static boolean isServiceEnabled(Activity activity, ComponentName component) {
        // A null manager or component gives false instead of throwing.
        DevicePolicyManager manager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return manager != null && component != null && manager.isAdminActive(component);
    }

    /**
     * The secure setting lists enabled listeners as component names, and a substring test on the
     * package name finds this app's entry. A null setting or any error gives false.
     */
    public static boolean isNotificationListenerEnabled(MainActivity activity) {
        try {
            String listeners = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
            return listeners != null && listeners.contains(activity.getPackageName());
        } catch (Exception e) {
            Logger3.logError("Util", e);
            return false;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, asking the user to pick the SD card root named
     * after file. OK runs SdCardPickListener, and dismissal runs DialogDismissHandler, which is
     * attached after show.
     */
    public static void requestSdCardAccess(Activity activity, File file) {
        View view = activity.getLayoutInflater().inflate(R.layout.custom_info_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_usernameInfo);
        builder.setCancelable(false);
        builder.setView(view);
        builder.setTitle(R.string.fm_permission_required);
        builder.setMessage(activity.getString(R.string.fm_select_sd_root, file.getName()));
        imageView.setImageResource(R.drawable.sd_card_image);
        builder.setPositiveButton(android.R.string.ok, new SdCardPickListener(activity, (byte) 0));
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogDismissHandler(activity, (byte) 18));
    }

    /* Decodes an image down-sampled to about 720x1280 and rotated by its EXIF orientation */
    public static Bitmap loadRotatedBitmap(MainActivity activity, String path) {
        // The orientation goes into the static exifOrientation before decoding; 0 stands for a
        // missing tag.
        try {
            exifOrientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            Logger3.logError("Util", e);
        }
        Bitmap rotated = null;
        Bitmap decoded;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // A bounds-only decode reads the size without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            if (outHeight > 1280 || outWidth > 720) {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;
                // inSampleSize doubles while both halved sides, divided by it, stay at least 1280
                // high and 720 wide. Example: 3000 wide by 4000 high gives halves 1500 and 2000;
                // size 1 passes, size 2 gives 1000 < 1280 and stops, so the image decodes at 1500
                // x 2000.
                for (; halfHeight / sampleSize >= 1280 && halfWidth / sampleSize >= 720; sampleSize *= 2) {
                }
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            decoded = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Logger3.logError("Util", e);
            decoded = null;
        }
        if (decoded == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        boolean transform = true;
        // EXIF orientations 2 to 8 become mirror and rotate steps: 3 is a half turn, 6 a quarter
        // turn clockwise, 8 counter-clockwise, and 2, 4, 5 and 7 add a horizontal mirror. 0, 1 and
        // any other value keep the bitmap as decoded.
        switch (exifOrientation) {
            case 2:
                matrix.setScale(-1.0F, 1.0F);
                break;
            case 3:
                matrix.setRotate(180.0F);
                break;
            case 4:
                matrix.setRotate(180.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 5:
                matrix.setRotate(90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 6:
                matrix.setRotate(90.0F);
                break;
            case 7:
                matrix.setRotate(-90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 8:
                matrix.setRotate(-90.0F);
                break;
            default:
                rotated = decoded;
                transform = false;
                break;
        }
        if (transform) {
            try {
                // createBitmap applies the matrix into a new bitmap, and the decoded one is then
                // recycled. If this runs out of memory, the unrotated bitmap is returned.
                Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                decoded.recycle();
                rotated = result;
            } catch (OutOfMemoryError e) {
                Logger3.logError("Util", e);
            }
        }
        if (rotated != null) {
            return rotated;
        }
        return decoded;
    }

    /**
     * Creates a timestamped file in the app's Pictures/Camera folder and shares it through the
     * FileProvider with read and write grants. The path is stored in cameraImagePath, and the
     * capture app starts with request code 301. Any failure clears the path and shows a toast.
     */
    public static void openCamera(MainActivity activity) {
        try {
            File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Camera");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File imageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraImagePath = imageFile.getAbsolutePath();
            activity.startActivityForResult(intent, 301);
        } catch (Exception e) {
            cameraImagePath = null;
            ToastMaker.makeText(activity, R.string.camera_not_available, Toast.LENGTH_SHORT).show();
            Logger3.logError("Util", e);
        }
    }

    /**
     * Uri.fromFile gives the file scheme, so the MIME type comes from the lower-cased extension;
     * the result is true only for audio/ types.
     */
    public static boolean isAudioFile(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        String type;
        if (uri.getScheme().equals("content")) {
            type = context.getContentResolver().getType(uri);
        } else {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        if (type == null) {
            return false;
        }
        return type.toLowerCase().startsWith("audio/");
    }

    /**
     * A null intent is ignored; a missing activity or an illegal state shows a toast instead of
     * throwing.
     */
    public static void startActivitySafe(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (IllegalStateException | ActivityNotFoundException e) {
            ToastMaker.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when an active network exists and reports itself connected.
     */
    public static boolean isOnline(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /** Whether the named theme is the launcher's current one and its panels are see-through. */
    public static boolean isTransparentTheme(MainActivity activity, String themeName) {
        return themeName.equals(activity.currentThemeName) && activity.isTransparentTheme();
    }

    /**
     * Image check by extension: the MIME map decides when it knows the extension. Otherwise .jpg,
     * .png, .webp and .gif count as images, compared without regard to case.
     */
    public static boolean isImageFile(File file) {
        Uri uri = Uri.fromFile(file);
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        if (type == null) {
            return file.getPath().toLowerCase().endsWith(".jpg") || file.getPath().toLowerCase().endsWith(".png")
                    || file.getPath().toLowerCase().endsWith(".webp") || file.getPath().toLowerCase().endsWith(".gif");
        }
        return type.toLowerCase().startsWith("image/");
    }

    /**
     * Extracts a zip next to itself into a folder named after the part of its name before the
     * first dot, so photos.backup.zip extracts into photos. Only the last path segment of each
     * entry is used: a/b/c.txt lands as photos/c.txt, and directory entries produce nothing.
     * Returns false after logging any error; the zip stream is closed in every case.
     */
    public static boolean unzipEntry(Activity activity, FileListEntry entry) throws IOException {
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(entry.getFile())));
        try {
            File parentFile = entry.getFile().getParentFile();
            if (parentFile != null) {
                String folderName = entry.getName().split("\\.")[0];
                createAndScanDirectory(activity, parentFile.getAbsolutePath(), folderName);
                File targetDir = new File(parentFile.getAbsolutePath(), folderName);
                byte[] buffer = new byte[8192];
                while (true) {
                    ZipEntry nextEntry = zis.getNextEntry();
                    if (nextEntry == null) {
                        return true;
                    }
                    File outFile = new File(targetDir, nextEntry.getName().substring(nextEntry.getName().lastIndexOf("/") + 1));
                    File dir;
                    if (nextEntry.isDirectory()) {
                        dir = outFile;
                    } else {
                        dir = outFile.getParentFile();
                    }
                    if (!outFile.getCanonicalPath().startsWith(targetDir.getCanonicalPath()) && dir != null
                            && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                    }
                    if (nextEntry.isDirectory()) {
                        continue;
                    }
                    FileOutputStream fos = new FileOutputStream(outFile);
                    try {
                        int read;
                        while ((read = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        // A partly written file is removed before the error reaches the outer
                        // handler, which returns false.
                        outFile.delete();
                        throw e;
                    } finally {
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            Logger3.logError("Util", e);
            return false;
        } finally {
            zis.close();
        }
        return true;
    }

    /**
     * A file this app can neither read nor write is treated as a system file.
     */
    public static boolean isSystemFile(File file) {
        return !file.canRead() && !file.canWrite();
    }

    public static boolean unzipToDocument(Activity activity, FileListEntry entry) throws IOException {
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(activity.getContentResolver()
                .openInputStream(((DocumentFileWrapper) entry.getDocumentFile()).uri)));
        try {
            DocumentSession parent = entry.getDocumentFile().parent;
            if (parent != null) {
                DocumentFileWrapper targetDir = parent.createDirectory(entry.getName().split("\\.")[0]);
                byte[] buffer = new byte[8192];
                while (true) {
                    ZipEntry nextEntry = zis.getNextEntry();
                    if (nextEntry == null) {
                        return true;
                    }
                    if (targetDir != null && !nextEntry.isDirectory()) {
                        DocumentFileWrapper outFile = targetDir.createFile("*/*",
                                nextEntry.getName().substring(nextEntry.getName().lastIndexOf("/") + 1));
                        if (outFile != null) {
                            OutputStream os = activity.getContentResolver().openOutputStream(outFile.uri);
                            try {
                                int read;
                                while ((read = zis.read(buffer)) != -1) {
                                    os.write(buffer, 0, read);
                                }
                            } catch (IOException e) {
                                outFile.delete();
                                throw e;
                            } finally {
                                os.close();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger3.logError("Util", e);
            return false;
        } finally {
            zis.close();
        }
        return true;
    }

    /**
     * Total length of all files under file, recursing into folders. A regular file passed
     * directly, or a folder that cannot be listed, counts as 0.
     */
    public static long getFolderSize(File file) {
        long size = 0L;
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    if (child != null) {
                        size = (child.isDirectory() ? getFolderSize(child) : child.length()) + size;
                    }
                }
            }
        }
        return size;
    }

    /**
     * Video check by lower-cased extension; the content-resolver branch applies only to content
     * URIs, and Uri.fromFile produces file URIs.
     */
    public static boolean isVideoFile(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        String scheme = uri.getScheme();
        String type;
        if (scheme != null && scheme.equals("content")) {
            type = context.getContentResolver().getType(uri);
        } else {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        if (type == null) {
            return false;
        }
        return type.toLowerCase().startsWith("video/");
    }

    /**
     * URL-encodes text as UTF-8 form data, so a space becomes +; on failure the text is returned
     * as given.
     */
    public static String urlEncode(String text) {
        try {
            text = URLEncoder.encode(text, "UTF-8");
        } catch (Exception ignored) {
        }
        return text;
    }

    public static String encode(String text) {
        return urlEncode(text);
    }

    /**
     * Closes the remembered popup if it still exists and is showing, then forgets it either way.
     */
    public static void dismissPopup() {
        Reference ref = popupRef;
        PopupWindow window;
        if (ref != null) {
            window = (PopupWindow) ref.get();
        } else {
            window = null;
        }
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        popupRef = null;
    }

    /**
     * Checks that a WebView implementation can be used. Off the main thread it fetches the default
     * user agent, which calls into the WebView provider and throws if the provider cannot load. On
     * the main thread only the provider package's enabled flag is checked, and missing application
     * info counts as available. Any Throwable gives false.
     */
    public static boolean isWebViewAvailable(FileExplorerApp app) {
        try {
            if (app != null) {
                PackageInfo currentWebViewPackage = WebView.getCurrentWebViewPackage();
                if (currentWebViewPackage != null) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        WebSettings.getDefaultUserAgent(app.getApplicationContext());
                        return true;
                    }
                    ApplicationInfo applicationInfo = currentWebViewPackage.applicationInfo;
                    if (applicationInfo == null || applicationInfo.enabled) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            Log.w("Util", "WebView is not available or disabled: " + e.getMessage());
            return false;
        }
    }

    /**
     * Tries the search app's voice activity by explicit component first. If that fails, the
     * generic speech-recognition action starts for result with code 48, and if that also fails, a
     * toast says the feature is not supported.
     */
    public static void startVoiceSearch(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.google.android.googlequicksearchbox",
                "com.google.android.googlequicksearchbox.VoiceSearchActivity");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                activity.startActivityForResult(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 48);
            } catch (Exception e1) {
                ToastMaker.makeText(activity, R.string.feature_not_supported_device, Toast.LENGTH_LONG).show();
            }
        }
    }

    /* True for the launcher's own widgets and for widgets hidden from the picker */
    public static boolean isCustomWidget(AppWidgetProviderInfo info) {
        if (info == null) {
            return false;
        }
        ComponentName provider = info.provider;
        if (provider != null && provider.getClassName().startsWith("com.game.studio.launcherwidgets.")) {
            return true;
        }
        // Feature bit 2 is the hide-from-picker flag, read only on API 28 and above, where
        // widgetFeatures exists.
        return Build.VERSION.SDK_INT >= 28 && (info.widgetFeatures & 2) != 0;
    }

    /**
     * A widget with a configure activity needs configuration unless, on API 28 and above, it sets
     * the configuration-optional bit 4.
     */
    public static boolean needsConfiguration(AppWidgetProviderInfo info) {
        if (info != null && info.configure != null) {
            return Build.VERSION.SDK_INT < 28 || (info.widgetFeatures & 4) == 0;
        }
        return false;
    }

    /**
     * Draws the drawable into a square ARGB_4444 bitmap of 45 dp or 30 dp; a drawable without
     * intrinsic size is drawn into 1 x 1. ARGB_4444 uses half the memory of ARGB_8888, at lower
     * color depth.
     */
    public static BitmapDrawable drawableToBitmapDrawable(Activity activity, Drawable drawable, boolean large) {
        int size = (int) (large ? dpToPx(45.0F, activity) : dpToPx(30.0F, activity));
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /**
     * Picks a battery icon from the level extra: below 15, 40, 65 and 90 select the four normal
     * icons, and 90 to 100 the full one, so a level of 50 gives normal_03. A missing extra reads
     * as 0, and levels above 100 change nothing. activity must be a MainActivity, for its theme
     * list.
     */
    public static void updateBatteryIcon(Activity activity, Intent intent, ImageView view) {
        int level = intent.getIntExtra("level", 0);
        if (level < 15) {
            setThemeIcon(activity, ((MainActivity) activity).themeInfoList, "normal_01_white", view, R.drawable.normal_01);
            return;
        }
        if (level < 40) {
            setThemeIcon(activity, ((MainActivity) activity).themeInfoList, "normal_02_white", view, R.drawable.normal_02);
            return;
        }
        if (level < 65) {
            setThemeIcon(activity, ((MainActivity) activity).themeInfoList, "normal_03_white", view, R.drawable.normal_03);
            return;
        }
        if (level < 90) {
            setThemeIcon(activity, ((MainActivity) activity).themeInfoList, "normal_04_white", view, R.drawable.normal_04);
            return;
        }
        if (level <= 100) {
            setThemeIcon(activity, ((MainActivity) activity).themeInfoList, "full_white", view, R.drawable.full);
        }
    }

    /**
     * Writes each listed file as one zip entry named by its last path segment, copying in 2 KiB
     * chunks. Two files with the same name make putNextEntry throw, which is logged and returns
     * false. The zip stream is closed in every case.
     */
    public static boolean zipFiles(ArrayList list, File zipFile) throws IOException {
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            byte[] buffer = new byte[2048];
            for (Object o : list) {
                FileListEntry entry = (FileListEntry) o;
                BufferedInputStream in = new BufferedInputStream(new FileInputStream(entry.getFile()), 2048);
                try {
                    String absolutePath = entry.getFile().getAbsolutePath();
                    out.putNextEntry(new ZipEntry(absolutePath.substring(absolutePath.lastIndexOf("/") + 1)));
                    int read;
                    while ((read = in.read(buffer, 0, 2048)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            Logger3.logError("Util", e);
            return false;
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return true;
    }

    /**
     * Renders the drawable into a bitmap. With sizeDp above 0 the result is a square of that many
     * dp; with 0 or less it is fitted to the real screen size; a drawable without intrinsic size
     * gives 1 x 1. Null input returns null.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable, int sizeDp) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            if (sizeDp <= 0) {
                // fit the drawable to the screen size
                Bitmap result = null;
                try {
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getRealMetrics(metrics);
                    int widthPixels = metrics.widthPixels;
                    int heightPixels = metrics.heightPixels;
                    Bitmap full = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(full);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    // When either side fits within the screen, scaleBitmap crops and scales the
                    // result to the screen width.
                    if (full.getWidth() <= widthPixels || full.getHeight() <= heightPixels) {
                        return scaleBitmap(full, widthPixels, heightPixels);
                    }
                    try {
                        float width = full.getWidth();
                        float height = full.getHeight();
                        float targetWidth = widthPixels;
                        // Both sides exceed the screen here. Example: a 2000 x 3000 drawable on a
                        // 1080 x 2400 screen has ratio 0.667 and screen ratio 0.45; it is taller
                        // than wide and the screen ratio is below 1, so the height becomes 1080 /
                        // 0.667 = 1620 and the result is 1080 x 1620.
                        if (width > targetWidth) {
                            float ratio = width / height;
                            float screenHeight = heightPixels;
                            float screenRatio = targetWidth / screenHeight;
                            float targetHeight;
                            if (height > width) {
                                if (screenRatio > 1.0F) {
                                    targetWidth = (int) (ratio * screenHeight);
                                    targetHeight = screenHeight;
                                } else {
                                    targetHeight = (int) (targetWidth / ratio);
                                }
                            } else if (screenRatio < 1.0F) {
                                targetHeight = targetWidth;
                                targetWidth = (int) (ratio * targetWidth);
                            } else {
                                targetHeight = (int) (screenHeight / ratio);
                                targetWidth = screenHeight;
                            }
                            result = Bitmap.createScaledBitmap(full, (int) targetWidth, (int) targetHeight, true);
                        } else {
                            result = full;
                        }
                    } catch (OutOfMemoryError e) {
                        Logger3.logError("Util", e);
                    }
                } catch (OutOfMemoryError e) {
                    Logger3.logError("Util", e);
                } catch (Exception e) {
                    Logger3.logError("Util", e);
                }
                // null when scaling ran out of memory or failed.
                return result;
            }
            int size = (int) dpToPx(sizeDp, context);
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Zips the listed entries, reading each through its document URI. With a target tree, the zip
     * is created there as a new document; without one, it is written to zipFile directly. Returns
     * false when the document cannot be created or anything fails, and true after every entry is
     * written.
     */
    public static boolean zipEntriesToDocument(Activity activity, ArrayList list, File zipFile, DocumentSession targetDir) throws IOException {
        ZipOutputStream out = null;
        try {
            if (targetDir != null) {
                DocumentFileWrapper zipDoc = targetDir.createFile(".zip", zipFile.getName());
                if (zipDoc != null) {
                    OutputStream os = activity.getContentResolver().openOutputStream(zipDoc.uri);
                    out = new ZipOutputStream(new BufferedOutputStream(os));
                }
            } else {
                out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            }
            byte[] buffer = new byte[2048];
            if (out != null) {
                for (Object o : list) {
                    FileListEntry entry = (FileListEntry) o;
                    InputStream is = activity.getContentResolver()
                            .openInputStream(((DocumentFileWrapper) entry.getDocumentFile()).uri);
                    BufferedInputStream in = new BufferedInputStream(is, 2048);
                    try {
                        out.putNextEntry(new ZipEntry(entry.getDocumentFile().getName()));
                        int read;
                        while ((read = in.read(buffer, 0, 2048)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                    }
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger3.logError("Util", e);
            return false;
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Returns used and total RAM in GiB and the used share as a whole percent: 4 GiB total with 1
     * GiB available gives 3.0, 4.0 and 75. Returns null when there is no ActivityManager.
     */
    public static MemoryStatus getMemoryStatus(Context context) {
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMinimumFractionDigits(2);
        numberInstance.setMaximumFractionDigits(2);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(info);
            long totalMem = info.totalMem;
            // 1.0737418E09 is 2^30, the number of bytes in a GiB, as a float.
            float usedGb = (totalMem - info.availMem) / 1.0737418E09F;
            float totalGb = totalMem / 1.0737418E09F;
            return new MemoryStatus(usedGb, totalGb, (int) (usedGb / totalGb * 100.0F));
        }
        return null;
    }

    /**
     * Same as openFolderPicker, but the primary volume stays in the initial URI, so the picker
     * opens at currentPath on internal storage; the relative part gets spaces and slashes
     * percent-encoded.
     */
    public static void openInternalFolderPicker(Activity activity, File file, String currentPath, int requestCode) {
        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        else
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

        Uri startDir = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);

        if (startDir != null) {
            String scheme = startDir.toString().replace("/root/", "/document/");
            String[] strSplit = currentPath.split(file.getPath() + "/");
            String appendTxt = "";
            if (!file.getAbsolutePath().equals(currentPath) && strSplit.length > 1) {
                appendTxt = strSplit[1].replace(" ", "%20").replace("/", "%2F");
            }
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme + "%3A" + appendTxt));
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastMaker.makeText(activity, R.string.file_picker_not_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fits bitmap to the target width. A wider bitmap is first cropped to a centered strip of the
     * target width; otherwise a taller one is cropped from the top to the target height. A bitmap
     * no wider than width is then scaled to exactly that width, keeping its aspect ratio. Example:
     * 2000 x 1500 into 1080 x 2400 keeps x from 460 to 1540, then scales 1080 x 1500 to the same
     * size.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        try {
            float bitmapWidth = bitmap.getWidth();
            Bitmap cropped;
            if (bitmap.getWidth() > width) {
                cropped = Bitmap.createBitmap(bitmap, (int) (bitmapWidth / 2.0F - width / 2), 0, width, bitmap.getHeight());
                // Each replaced bitmap is recycled, so callers must not use the bitmap they passed
                // in afterwards.
                bitmap.recycle();
                bitmap = cropped;
            } else if (bitmap.getHeight() > height) {
                cropped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
                bitmap.recycle();
                bitmap = cropped;
            }
            if (bitmap != null) {
                final Bitmap scaled = bitmap.getWidth() <= width
                        ? Bitmap.createScaledBitmap(bitmap, width,
                        (int) ((float) bitmap.getHeight() / bitmap.getWidth() * width), true)
                        : bitmap.getHeight() < height
                        ? Bitmap.createScaledBitmap(bitmap, (int) ((float) bitmap.getHeight() / bitmap.getWidth() * height),
                        height, true) : null;
                // createScaledBitmap can return the same object when the size does not change; the
                // old bitmap is recycled only when a new one was made.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                return scaled;
            }
            return null;
        } catch (OutOfMemoryError e) {
            Logger3.logError("Util", e);
            return null;
        }
    }

    /**
     * Builds a running progress spinner with stroke 5, center radius 30 and a single black color.
     * Each property change is followed by invalidateSelf so the next draw uses it.
     */
    public static ProgressSpinnerDrawable createLoadingSpinner(Context context) {
        ProgressSpinnerDrawable drawable = new ProgressSpinnerDrawable(context);
        SpinnerRing ring = drawable.ring;
        ring.strokeWidth = 5.0F;
        ring.paint.setStrokeWidth(5.0F);
        drawable.invalidateSelf();
        ring.centerRadius = 30.0F;
        drawable.invalidateSelf();
        ring.colors = new int[]{Color.BLACK};
        ring.colorIndex = 0;
        ring.currentColor = ring.colors[0];
        drawable.invalidateSelf();
        drawable.start();
        return drawable;
    }

    /**
     * Runs ArgsRunnable with selector 4, the activity and the file on the background executor; a
     * null activity does nothing.
     */
    public static void scanFileAsync(Activity activity, File file) {
        if (activity != null) {
            BackgroundExecutor.execute(new ArgsRunnable(activity, file, (byte) 4));
        }
    }

    /**
     * Maps two-digit condition codes with a d or n suffix to day or night icons; several codes
     * share one icon for both. An unknown code returns 0, which is never a valid resource id.
     */
    public static int getWeatherIconRes(String iconCode) {
        switch (iconCode) {
            case "01d":
                return R.drawable.sunny_light_color;
            case "01n":
                return R.drawable.clear_night_light_color;
            case "02d":
                return R.drawable.partly_cloudy_light_color;
            case "02n":
                return R.drawable.partly_cloudy_night_light_color;
            case "03d":
            case "03n":
                return R.drawable.cloudy_light_color;
            case "04d":
                return R.drawable.mostly_cloudy_day_light_color;
            case "04n":
                return R.drawable.mostly_cloudy_night_light_color;
            case "09d":
            case "09n":
                return R.drawable.heavy_rain_light_color;
            case "10d":
                return R.drawable.scattered_showers_day_light_color;
            case "10n":
                return R.drawable.scattered_showers_night_light_color;
            case "11d":
            case "11n":
                return R.drawable.strong_tstorms_light_color;
            case "13d":
            case "13n":
                return R.drawable.snow_showers_snow_light_color;
            case "50d":
            case "50n":
                return R.drawable.haze_fog_dust_smoke_light_color;
            default:
                return 0;
        }
    }

    /**
     * Reverse-geocodes to the locality of the first result. No result, an I/O error or any other
     * failure returns "", and the locality itself can be null.
     */
    public static String getCityName(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
            if (fromLocation != null && fromLocation.size() > 0) {
                return fromLocation.get(0).getLocality();
            }
        } catch (IOException e) {
            Logger3.logWarning("Util", e);
        } catch (Exception e) {
            Logger3.logError("Util", e);
        }
        return "";
    }

    /**
     * Picks an icon by checks in a fixed order, and the first match wins. Folders are checked for
     * system, storage root, then plain folder. Files are checked for system, then .apk and .zip
     * endings, then substring tests, so report.docx matches .doc and notes.pdf.txt gets the PDF
     * icon before .txt is tested; MIME-based media checks come after every extension check.
     */
    public static Drawable getFileIcon(Context context, File file) {
        if (!file.isFile()) {
            if (isSystemFile(file)) {
                return context.getDrawable(R.drawable.filetype_sys_dir);
            }
            boolean isSdCardRoot = false;
            try {
                // Canonical paths resolve links, so a folder that reaches the external storage
                // root through a link still gets the storage icon; an I/O error leaves the flag
                // false.
                isSdCardRoot = file.getCanonicalPath().equals(Environment.getExternalStorageDirectory().getCanonicalPath());
            } catch (IOException ignored) {
            }
            if (isSdCardRoot) {
                return context.getDrawable(R.drawable.filetype_sdcard);
            }
            return context.getDrawable(R.drawable.dir_icon);
        }
        String name = file.getName();
        if (isSystemFile(file)) {
            return context.getDrawable(R.drawable.filetype_sys_file);
        }
        if (name.endsWith(".apk")) {
            return context.getDrawable(R.drawable.filetype_apk);
        }
        if (name.endsWith(".zip")) {
            return context.getDrawable(R.drawable.filetype_zip);
        }
        if (name.contains(".xls")) {
            return context.getDrawable(R.drawable.excel_icon);
        }
        if (name.contains(".pdf")) {
            return context.getDrawable(R.drawable.pdf_icon);
        }
        if (name.contains(".doc")) {
            return context.getDrawable(R.drawable.word_icon);
        }
        if (name.contains(".ppt")) {
            return context.getDrawable(R.drawable.power_point);
        }
        if (name.contains(".txt")) {
            return context.getDrawable(R.drawable.notepad_icon);
        }
        if (name.contains(".accda") || name.contains(".accdr") || name.contains(".accdt") || name.contains(".mdb")) {
            return context.getDrawable(R.drawable.access_icon);
        }
        if (name.contains(".vdx") || name.contains(".vsx") || name.contains(".vtx") || name.contains(".vsd")
                || name.contains(".vss") || name.contains(".vst")) {
            return context.getDrawable(R.drawable.visio_icon);
        }
        if (name.contains(".mpp")) {
            return context.getDrawable(R.drawable.project_icon);
        }
        if (name.contains(".html")) {
            return context.getDrawable(R.drawable.chrome_icon);
        }
        if (isAudioFile(context, file)) {
            return context.getDrawable(R.drawable.filetype_music);
        }
        if (isVideoFile(context, file)) {
            return context.getDrawable(R.drawable.filetype_video);
        }
        if (isImageFile(file)) {
            return context.getDrawable(R.drawable.filetype_image);
        }
        return context.getDrawable(R.drawable.filetype_generic);
    }

    /**
     * These cancel and dismiss helpers ignore null and swallow any exception, such as one for a
     * window that is already gone.
     */
    public static void cancelDialog(DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.cancel();
        } catch (Exception ignored) {
        }
    }

    public static void dismissDialog(DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * These overloads unwrap the held dialog and reuse the null-safe dismiss above.
     */
    public static void dismissDialog(LoadingDialog dialog) {
        if (dialog != null) {
            dismissDialog(dialog.dialog);
        }
    }

    public static void dismissDialog(ProgressDialog dialog) {
        if (dialog != null) {
            dismissDialog(dialog.dialog);
        }
    }

    /**
     * Writes bitmap as a quality-100 JPEG to dir/fileName, replacing any existing file, and
     * returns that file. A failed compress or any exception deletes the file and returns null;
     * try-with-resources closes the stream.
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, File dir, String fileName) {
        File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                file.delete();
                return null;
            }
            stream.flush();
            return file;
        } catch (Exception e) {
            Logger3.logError("Util", e);
            file.delete();
            return null;
        }
    }

    /**
     * Extracts the extension from a URL or path. The query after the last ? is dropped, then
     * everything up to the last /, and the rest must contain only letters, digits, spaces, _, .,
     * -, ( and ). Example: /music/song.final.mp3?x=1 gives mp3. A name with any other character,
     * such as %, or with no dot gives "".
     */
    public static String getFileExtension(String url) {
        if (url != null && url.length() > 0) {
            int queryIndex = url.lastIndexOf('?');
            if (queryIndex > 0) {
                url = url.substring(0, queryIndex);
            }
            int slashIndex = url.lastIndexOf('/');
            if (slashIndex >= 0) {
                url = url.substring(slashIndex + 1);
            }
            if (url.length() > 0 && Pattern.matches("[a-z A-Z_0-9\\.\\-\\(\\)]+", url)) {
                int dotIndex = url.lastIndexOf('.');
                if (dotIndex >= 0) {
                    return url.substring(dotIndex + 1);
                }
            }
        }
        return "";
    }

    /**
     * Requests perms through EasyPermissions. If all are already granted, a result with every
     * entry PERMISSION_GRANTED goes straight to the host, so it runs the same callback as after a
     * real grant. Otherwise, if any permission needs a rationale, one rationale dialog for all of
     * them is shown; if none does, the system request is made directly.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        PermissionHelper helper = PermissionHelper.newInstance(activity);
        // A null rationale uses the default rationale string.
        String rationaleText = rationale == null ? helper.getContext().getString(R.string.rationale_ask) : rationale;
        String positiveText = helper.getContext().getString(android.R.string.ok);
        String negativeText = helper.getContext().getString(android.R.string.cancel);
        // Each call gets a cloned array, so nothing handed to the helpers can change the caller's
        // array.
        String[] requested = perms.clone();
        boolean granted = EasyPermissions.hasPermissions(helper.getContext(), requested.clone());
        if (!granted) {
            String[] toRequest = requested.clone();
            for (String perm : toRequest) {
                if (helper.shouldShowRequestPermissionRationale(perm)) {
                    helper.showRequestPermissionRationale(rationaleText, positiveText, negativeText, R.style.AlertDialogCustom,
                            requestCode, toRequest);
                    return;
                }
            }
            helper.directRequestPermissions(requestCode, toRequest);
            return;
        }
        Object host = helper.getHost();
        String[] grantedPerms = requested.clone();
        int[] grantResults = new int[grantedPerms.length];
        for (int i = 0; i < grantedPerms.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_GRANTED;
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, grantedPerms, grantResults, host);
    }

    /**
     * True when the market data lists an app whose name contains "control center", in any case,
     * and whose package is installed. Missing market data or app lists give false.
     */
    public static boolean hasControlCenterApp(Context context, MarketObj obj) {
        if (obj != null && obj.getApps() != null && obj.getApps().getApps() != null) {
            for (int i = 0; i < obj.getApps().getApps().size(); i++) {
                FirebaseCommonParams params = (FirebaseCommonParams) obj.getApps().getApps().get(i);
                if (params != null && params.name.toLowerCase().contains("control center")
                        && isPackageInstalled(context, params.pkg)) {
                    return true;
                }
            }
        }
        return false;
    }
}
