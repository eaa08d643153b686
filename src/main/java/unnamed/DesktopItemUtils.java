/*
 * Keeps launcher desktop items in sync between in-memory ViewItem objects and stored ViewItem2
 * records, and builds the views those items show. Conversions run both ways through toViewItem and
 * toItemRecord. The write paths fetch records through the app's data store, copy fields over and
 * call updateItem or run Room queries, logging each failure and moving on. createWidgetView routes
 * each item by widgetId to a web widget, a built-in widget or a hosted system widget, then wraps
 * it with wrapViewInLayout or wrapInClippedLayout at a size converted by dpToPx. Page changes
 * notify the pager adapter's observers and reset per-page first-time flags before pages reload.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import com.calroro.computerlauncher2.model.Attributes;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class DesktopItemUtils {
    /**
     * Shared pool made by ExecutorFactory; loadIconAsync queues its icon loads here instead of
     * starting a thread per call.
     */
    public static final ThreadPoolExecutor executor = ExecutorFactory.newPool(1, null);

    /**
     * Pairs cached records with updated items by position only, so record i takes the fields of
     * updatedItems.get(i) and both lists must be in the same order. Records past the end of
     * updatedItems are left as they are, extra updated items are ignored, and an empty page
     * returns at once. Ids and the xL/yL/xP/yP positions are not copied, so each record keeps its
     * own identity and placement.
     */
    public static void updatePageItems(int pg, ArrayList<ViewItem> updatedItems) {
        List<ViewItem2> cachedItems = HomeScreenView.asItemList(FileExplorerApp.getInstance().getDataStore().getItemsOnPage(pg));
        if (cachedItems.isEmpty()) return;
        for (int i = 0; i < cachedItems.size(); i++) {
            if (i < updatedItems.size()) {
                // Fills a blank color on the incoming item first, so the color copied below is not
                // left empty.
                ensureItemColor(updatedItems.get(i));
                cachedItems.get(i).userId = updatedItems.get(i).userId;
                cachedItems.get(i).pkg = updatedItems.get(i).pkg;
                cachedItems.get(i).label = updatedItems.get(i).label;
                cachedItems.get(i).rename = updatedItems.get(i).rename;
                cachedItems.get(i).type = updatedItems.get(i).type;
                cachedItems.get(i).useMask = updatedItems.get(i).useMask;
                cachedItems.get(i).widgetId = updatedItems.get(i).widgetId;
                cachedItems.get(i).widgetWidthDp = updatedItems.get(i).widgetWidthDp;
                cachedItems.get(i).widgetHeightDp = updatedItems.get(i).widgetHeightDp;
                cachedItems.get(i).parentFolder = updatedItems.get(i).parentFolder;
                cachedItems.get(i).useTheme = updatedItems.get(i).useTheme;
                cachedItems.get(i).themePackage = updatedItems.get(i).themePackage;
                cachedItems.get(i).themeResIdName = updatedItems.get(i).themeResIdName;
                cachedItems.get(i).url = updatedItems.get(i).url;
                cachedItems.get(i).resIdName = updatedItems.get(i).resIdName;
                cachedItems.get(i).time = updatedItems.get(i).time;
                cachedItems.get(i).infoName = updatedItems.get(i).infoName;
                cachedItems.get(i).notiCount = updatedItems.get(i).noti_count;
                cachedItems.get(i).folderIconIndex = updatedItems.get(i).folderIconIndex;
                cachedItems.get(i).isHidden = updatedItems.get(i).isHidden;
                cachedItems.get(i).isLocked = updatedItems.get(i).isLocked;
                cachedItems.get(i).isSystemWidget = updatedItems.get(i).isSystemWidget;
                cachedItems.get(i).isCurrentUser = updatedItems.get(i).isCurrentUser;
                cachedItems.get(i).tintColor = updatedItems.get(i).tintColor;
                cachedItems.get(i).color = updatedItems.get(i).color;
                cachedItems.get(i).spanX = updatedItems.get(i).spanX;
                cachedItems.get(i).spanY = updatedItems.get(i).spanY;
                cachedItems.get(i).colorPos = updatedItems.get(i).colorPos;
                cachedItems.get(i).pageNo = updatedItems.get(i).pageNo;
                cachedItems.get(i).isResizeEnabled = updatedItems.get(i).isResizeEnabled;
                // Each record is written on its own; a failed write is logged and the loop goes on
                // with the next index.
                try {
                    FileExplorerApp.getInstance().getDataStore().updateItem(cachedItems.get(i));
                } catch (Exception e) {
                    ErrorLogger.log("Utils", e);
                }
            }
        }
    }

    /**
     * Starts a new thread per call; UiUpdateTask receives the activity, page index, callback and
     * app list and runs off the caller's thread.
     */
    public static void runInBackground(MainActivity mainActivity, ArrayList<ViewItem> defaultApps, int pageIndex, HomeSyncCallback homeSyncCallback) {
        Thread workerThread = new Thread(new UiUpdateTask(pageIndex, mainActivity, homeSyncCallback, defaultApps));
        workerThread.start();
    }

    /**
     * Adds one page, up to a limit of five; at five a toast is shown and nothing else changes.
     * Example: a count of 3 becomes 4, and both first-time flags are set for "3", the zero-based
     * index of the new page. The activity must be a MainActivity, or the cast below throws.
     */
    public static void addDesktopPage(Activity act) {
        int pageCount = AppPrefs.getPageCountSetting(act);
        if (pageCount < 5) {
            pageCount++;
            AppPrefs.setPageCount(act, pageCount);
            AppPrefs.setPortFirstTimeFlag(act, String.valueOf(pageCount - 1));
            AppPrefs.setLandFirstTimeFlag(act, String.valueOf(pageCount - 1));

            MainActivity activity = (MainActivity) act;
            activity.pageCount = pageCount;
            DesktopPagerAdapter adapter = activity.pagerAdapter;
            if (adapter != null) {
                // The adapter's single observer is read and called while holding the adapter lock;
                // the observable then notifies its own registered observers outside the lock.
                synchronized (adapter) {
                    DataSetObserver observer = adapter.dataSetObserver;
                    if (observer != null) {
                        observer.onChanged();
                    }
                }
                adapter.observable.notifyChanged();
            }

            // An offscreen limit equal to the page count lets the pager keep all desktop pages
            // alive instead of destroying those swiped away.
            activity.viewPager.setOffscreenPageLimit(pageCount);
        } else {
            ToastMaker.makeText(act, R.string.max_desktop_pages, 1).show();
        }
    }

    /**
     * Builds the record on the caller's thread, which mutates the item as toItemRecord does, then
     * writes it from a new thread through ItemDbTask. The pageNo string is stored as the record's
     * parentFolder.
     */
    public static void saveNewItem(MainActivity mainActivity, String pageNo, ViewItem item) {
        ViewItem2 newItemRecord = toItemRecord(pageNo, item);

        (new Thread(new ItemDbTask(newItemRecord, mainActivity, (byte) 21))).start();
    }

    /**
     * When xSpan equals WRAP_CONTENT the wrapper wraps both ways and ySpan is not read; any other
     * xSpan makes both sides fixed pixel sizes converted from dp. Example: 200 by 65 dp at
     * densityDpi 320 gives 400 by 130 px.
     */
    public static LinearLayout wrapViewInLayout(Context context, View view, int xSpan, int ySpan) {
        LinearLayout linearLayout = new LinearLayout(context);
        if (xSpan == LinearLayout.LayoutParams.WRAP_CONTENT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(xSpan, context),
                    dpToPx(ySpan, context));
            linearLayout.setLayoutParams(layoutParams);
        }
        linearLayout.addView(view);
        return linearLayout;
    }

    /**
     * Gives the view a minimum size from the spans unless wrapping, places it in a clipping
     * container at scale 1 so it cannot draw past its bounds, then wraps that container in the
     * outer sized layout.
     */
    public static LinearLayout wrapInClippedLayout(Context context, View view, int xSpan, int ySpan) {
        if (xSpan != LinearLayout.LayoutParams.WRAP_CONTENT) {
            view.setMinimumWidth(dpToPx(xSpan, context));
            view.setMinimumHeight(dpToPx(ySpan, context));
        }
        ClippedLayout clippedLayout = new ClippedLayout(context);
        clippedLayout.childScale = 1f;
        clippedLayout.setClipChildren(true);
        clippedLayout.setClipToPadding(true);
        clippedLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wrapViewInLayout(context, clippedLayout, xSpan, ySpan);
    }

    /**
     * Null items are skipped; a null, empty or whitespace-only color is replaced with one picked
     * by ColorSampler for this item, and any other color is kept.
     */
    public static void ensureItemColor(ViewItem i) {
        if (i == null) return;
        if (i.color == null || i.color.trim().isEmpty()) {
            i.color = ColorSampler.pickColor(FileExplorerApp.getAppContext(), i);
        }
    }

    /**
     * Only system widgets can report true. Below API 28 any provider with a configure activity
     * counts; from API 28 the provider must also declare the reconfigurable feature flag.
     */
    public static boolean hasWidgetConfigure(MainActivity mainActivity, ViewItem mItem) {
        if (mItem.isSystemWidget) {
            AppWidgetProviderInfo appWidgetInfo = getWidgetInfo(mainActivity, mItem);

            return appWidgetInfo != null && appWidgetInfo.configure != null && (Build.VERSION.SDK_INT < 28 ||
                    (appWidgetInfo.widgetFeatures & AppWidgetProviderInfo.WIDGET_FEATURE_RECONFIGURABLE) != 0);
        }
        return false;
    }

    /**
     * Scales by densityDpi / 160 and truncates toward zero. Example: 55 dp at densityDpi 480 is 55
     * × 3 = 165 px; 55 dp at 240 is 82.5, giving 82.
     */
    public static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (dp * (density / 160f));
    }

    /**
     * Copies the record's id into mID together with its landscape and portrait coordinates, which
     * toItemRecord does not carry in the other direction, plus the remaining display fields.
     */
    public static ViewItem toViewItem(ViewItem2 item) {
        ViewItem viewItem = new ViewItem();

        viewItem.mID = item.id;
        viewItem.xL = item.xL;
        viewItem.yL = item.yL;
        viewItem.xP = item.xP;
        viewItem.yP = item.yP;
        viewItem.userId = item.userId;
        viewItem.pkg = item.pkg;
        viewItem.label = item.label;
        viewItem.rename = item.rename;
        viewItem.type = item.type;
        viewItem.useMask = item.useMask;
        viewItem.widgetId = item.widgetId;
        viewItem.widgetWidthDp = item.widgetWidthDp;
        viewItem.widgetHeightDp = item.widgetHeightDp;
        viewItem.parentFolder = item.parentFolder;
        viewItem.useTheme = item.useTheme;
        viewItem.themePackage = item.themePackage;
        viewItem.themeResIdName = item.themeResIdName;
        viewItem.url = item.url;
        viewItem.resIdName = item.resIdName;
        viewItem.time = item.time;
        viewItem.infoName = item.infoName;
        viewItem.noti_count = item.notiCount;
        viewItem.folderIconIndex = item.folderIconIndex;
        viewItem.isHidden = item.isHidden;
        viewItem.isLocked = item.isLocked;
        viewItem.isSystemWidget = item.isSystemWidget;
        viewItem.notiColor = item.notiColor;
        viewItem.isCurrentUser = item.isCurrentUser;
        viewItem.tintColor = item.tintColor;
        viewItem.color = item.color;
        viewItem.spanX = item.spanX;
        viewItem.spanY = item.spanY;
        viewItem.colorPos = item.colorPos;
        viewItem.pageNo = item.pageNo;
        viewItem.isResizeEnabled = item.isResizeEnabled;

        return viewItem;
    }

    /**
     * Renders the drawable into a square bitmap whose side follows the "grid_size_v4" preference:
     * 0 gives 58 dp, 1 (also used when unset) gives 55 dp, any other value 50 dp. A null drawable
     * returns null.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int gridSize = PrefsHelper.getPrefs(context.getApplicationContext()).getInt("grid_size_v4", 1);
        int iconSize = dpToPx(switch (gridSize) {
            case 0 -> 58;
            case 1 -> 55;
            default -> 50;
        }, context);

        Bitmap bitmap;
        // Drawables with no intrinsic size, such as a plain color, get a 1 by 1 bitmap instead of
        // the icon size; the drawable is then stretched to whichever canvas was made.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Loads a drawable from another installed package's resources. A resId of 0 returns null at
     * once; a missing package makes getResourcesForApplication throw, which is swallowed, and a
     * failed lookup of the id is logged; both end in null.
     */
    public static Drawable loadPackageDrawable(Context context, String str, int resId) {
        if (resId == 0) return null;

        PackageManager pm = context.getPackageManager();

        try {
            Resources res = pm.getResourcesForApplication(str);
            if (res != null) {
                try {
                    return res.getDrawable(resId);
                } catch (Exception ex) {
                    ErrorLogger.log("Utils", ex);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The task is queued on the shared executor, so the icon loads off the calling thread and
     * reaches the callback through UnlockAppTask.
     */
    public static void loadIconAsync(Activity activity, String pkgName, int resId, IconCallback callback) {
        UnlockAppTask iconLoader = new UnlockAppTask(pkgName, resId, activity, callback, (byte) 1);
        executor.submit(iconLoader);
    }

    /**
     * Non-system items are routed by widgetId to a view built here; system items get an
     * AppWidgetHost view inside a container sized from the item's stored dp dimensions.
     */
    public static LinearLayout createWidgetView(Context context, ViewItem item) {
        if (!item.isSystemWidget) {
            int widgetId = item.widgetId;
            // Ids at or above 1900000000 take the web widget path, sized from the item's own width
            // and height and bound to the instance for its url.
            if (widgetId >= 1900000000) {
                String url = item.url;

                final WebWidget webWidget = new WebWidget(context);
                webWidget.setInstance(WebInstances.forUrl(url));
                // The tap guard is attached only when the context is a MainActivity; other
                // contexts get the web widget without it.
                if (context instanceof MainActivity) {
                    webWidget.setTapGuard(new TapGuard((MainActivity) context, (byte) 3));
                }

                return wrapViewInLayout(context, webWidget, item.widgetWidthDp, item.widgetHeightDp);
            }

            // Fixed ids pick built-in widgets; some are wrapped at a fixed 200 by 65 dp, others at
            // their natural size.
            if (widgetId == 10001) {
                return wrapInClippedLayout(context, (new DefaultWidget(context)).rootView,
                        200, 65);
            } else if (widgetId == 10003) {
                return wrapInClippedLayout(context, (new TimeWidget(context)).rootView,
                        200, 65);
            } else if (widgetId == 10002) {
                return wrapInClippedLayout(context, (new CalendarWidget(context)).rootView,
                        200, 65);
            } else if (widgetId == 100011) {
                return wrapInClippedLayout(context, (new BatteryWidget(context)).rootView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 100013) {
                return wrapInClippedLayout(context, (new ClockWidget(context)).rootView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 100014) {
                // These three widgets cast the context to Activity, so they need an activity
                // context.
                return wrapInClippedLayout(context, (new ActivityWidgetOne((Activity) context)).rootView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 100015) {
                return wrapInClippedLayout(context, (new ActivityWidgetTwo((Activity) context)).rootView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 100016) {
                return wrapInClippedLayout(context, (new ActivityWidgetThree((Activity) context)).rootView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 10005) {
                return wrapInClippedLayout(context, (new ContactWidget(context)).rootView,
                        200, 65);
            } else if (widgetId == 10010) {
                return wrapInClippedLayout(context, (new RamWidget(context)).rootView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 10006) {
                return wrapViewInLayout(context, (new MapWidget(context)).rootView, 200, 45);
            } else if (widgetId == 10007) {
                // If the activity already holds a music widget, its root view is moved here
                // instead of building a new controller.
                MainActivity mainActivity = (MainActivity) context;
                if (mainActivity.musicWidget == null) {
                    MusicWidgetController widget = new MusicWidgetController(context);
                    return wrapInClippedLayout(context, widget.rootView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    View rootView = mainActivity.musicWidget.rootView;
                    // Detach the shared view from its previous parent before reusing it
                    ViewGroup parent = (ViewGroup) rootView.getParent();
                    if (parent != null) {
                        // A View can have only one parent, and adding it while still attached
                        // throws IllegalStateException, so it is detached first.
                        parent.removeView(rootView);
                    }
                    // Scale is reset to 1 so the reused view shows at full size in its new
                    // wrapper.
                    rootView.setScaleX(1f);
                    rootView.setScaleY(1f);

                    return wrapInClippedLayout(context, rootView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            } else if (widgetId == 100018) {
                MainActivity mainActivity = (MainActivity) context;
                // Same reuse rule as the music widget, using the activity's timer widget.
                if (mainActivity.timerWidget == null) {
                    TimerWidget widget = new TimerWidget(context);
                    return wrapInClippedLayout(context, widget.rootView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    View rootView = mainActivity.timerWidget.rootView;
                    // Detach the shared view from its previous parent before reusing it
                    ViewGroup parent = (ViewGroup) rootView.getParent();
                    if (parent != null) {
                        parent.removeView(rootView);
                    }
                    rootView.setScaleX(1f);
                    rootView.setScaleY(1f);

                    return wrapInClippedLayout(context, rootView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            } else if (widgetId == 10008) {
                return wrapInClippedLayout(context, (new ShortcutsWidget(context)).rootView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 10009) {
                return wrapInClippedLayout(context, (new PhotoWidget(context)).rootView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 100012) {
                return wrapInClippedLayout(context, (View) new ContentInfoWrapper(context).contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 100017) {
                return wrapInClippedLayout(context, (View) (new TaggedWrapper(context, (byte) 18)).target, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else if (widgetId == 10004) {
                return wrapInClippedLayout(context, new WeatherBlockWidget(context).rootView,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                // Any id not matched above falls back to the default widget at 200 by 65 dp.
                DefaultWidget dw = new DefaultWidget(context);
                return wrapInClippedLayout(context, dw.rootView, 200, 65);
            }
        } else {
            LinearLayout mAppviews = new LinearLayout(context);
            LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(dpToPx(item.widgetWidthDp, context), dpToPx(item.widgetHeightDp, context));
            mAppviews.setLayoutParams(lpButton);
            MainActivity mainActivity = (MainActivity) context;
            int appWidgetId = item.widgetId;
            // The widget manager and host are set up if either is missing, before any view is
            // created from the host.
            if (mainActivity.widgetManager == null || mainActivity.appWidgetHost == null) {
                mainActivity.setupWidgetHost();
            }
            AppWidgetProviderInfo appWidgetInfo = WidgetProviders.getInfo(mainActivity, appWidgetId);
            // With no provider info for the id, the container is returned empty at the requested
            // size.
            if (appWidgetInfo != null) {
                try {
                    Context wrapped = mainActivity.getBaseContext();
                    // Created with the activity's base context; a failure here, including a host
                    // view that fails the cast, lands in the catch below. On success it fills the
                    // container and scales on touch through ScaleTouchListener.
                    LauncherWidgetHostView hostView = (LauncherWidgetHostView) mainActivity.appWidgetHost.createView(
                            wrapped, appWidgetId, appWidgetInfo);
                    hostView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    hostView.setOnTouchListener(new ScaleTouchListener((MainActivity) context));

                    mAppviews.addView(hostView);
                } catch (Exception ex) {
                    // A failure leaves a red error label in the container instead of a hosted
                    // widget, so the slot still shows something.
                    TextView ev = new TextView(mainActivity);
                    ev.setText(ev.getContext().getString(R.string.widget_error));
                    ev.setTextColor(Color.RED);
                    ev.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    mAppviews.addView(ev);
                    ErrorLogger.log("MainActivity", ex);
                }
            }
            return mAppviews;
        }
    }

    /**
     * Returns null for null arguments, for non-system items, for ids of 0 or below and when the
     * lookup throws, so callers need only a null check.
     */
    public static AppWidgetProviderInfo getWidgetInfo(Context context, ViewItem mItem) {
        if (context == null || mItem == null) {
            return null;
        }
        if (!mItem.isSystemWidget || mItem.widgetId <= 0) {
            return null;
        }
        try {
            return WidgetProviders.getInfo(context, mItem.widgetId);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Items of the current user are available when their package is installed. For other profiles
     * the serial is the text after the last '/' in userId. Example: "x/10" gives 10, while "x/",
     * "x" and "x/a1" leave it at -1.
     */
    public static boolean isItemAvailable(Context context, ViewItem2 item) {
        if (item.isCurrentUser) { // Current user
            return LauncherUtil.isPackageInstalled(context, item.pkg);
        }

        try {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);

            String userSerialStr = item.userId;
            long userSerial = -1L;
            {
                int separatorIndex = userSerialStr == null ? -1 : userSerialStr.lastIndexOf('/');
                if (separatorIndex >= 0 && separatorIndex != userSerialStr.length() - 1) {
                    String serialStr = userSerialStr.substring(separatorIndex + 1);
                    if (TextUtils.isDigitsOnly(serialStr)) {
                        userSerial = Long.parseLong(serialStr);
                    }
                }
            }

            // Without both services or a parsed serial, the item is treated as available rather
            // than dropped.
            if (userManager == null || launcherApps == null || userSerial < 0) {
                return true;
            }

            for (UserHandle handle : userManager.getUserProfiles()) {
                // The own user is skipped, so only other profiles are matched by serial.
                if (Process.myUserHandle().equals(handle)) continue;

                if (userManager.getSerialNumberForUser(handle) == userSerial) {
                    // A profile in quiet mode counts as available without checking its activities.
                    if (userManager.isQuietModeEnabled(handle)) {
                        return true;
                    }
                    return !launcherApps.getActivityList(item.pkg, handle).isEmpty();
                }
            }

            // No profile in the list matched the serial, so the answer falls back to whether the
            // system still knows a user with that serial.
            return userManager.getUserForSerialNumber(userSerial) != null;
        } catch (Exception ex) {
            ErrorLogger.log("Utils", ex);
            return true;
        }
    }

    /**
     * Items match only when their types are equal and non-null and both have the same
     * isCurrentUser. App icons with a package compare by package and then by component class name.
     * All other cases compare labels, and a null local label never matches.
     */
    public static boolean isSameItem(Context context, ViewItem2 local, ViewItem remoteItem) {
        // First check if types match
        if (local.type != null && local.type.equals(remoteItem.type)) {
            // Then check if user matches
            if (local.isCurrentUser != remoteItem.isCurrentUser) {
                return false;
            }
            if ("AppIcon".equals(remoteItem.type)) {
                if (remoteItem.pkg != null && !remoteItem.pkg.isEmpty()) {
                    // For app types, compare packages first
                    if (!remoteItem.pkg.equals(local.pkg)) {
                        return false;
                    }

                    // Then check if components match
                    String componentName1 = remoteItem.infoName;
                    String componentName2 = local.infoName;
                    if (componentName1 == null) {
                        componentName1 = "";
                    }
                    if (componentName2 == null) {
                        componentName2 = "";
                    }
                    // An empty component name on either side is replaced with the class of the
                    // package's launch activity. Example: remote infoName null, local "a.Main",
                    // launch class "a.Main" gives a match. If no launch class is found, the two
                    // are treated as the same item.
                    if (componentName1.isEmpty() || componentName2.isEmpty()) {
                        // Fill in empty values with the class name of the launcher activity
                        String pkgName = remoteItem.pkg;
                        try {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                            ComponentName componentName = launchIntent == null ? null : launchIntent.getComponent();
                            String className = (componentName == null) ? "" : componentName.getClassName();
                            if (componentName1.isEmpty())
                                componentName1 = className;
                            if (componentName2.isEmpty())
                                componentName2 = className;
                        } catch (RuntimeException ignored) {
                        }
                        if (componentName1.isEmpty() || componentName2.isEmpty()) {
                            return true;
                        }
                    }
                    return componentName1.equals(componentName2);
                }
            }
            String label1 = local.label;
            String label2 = remoteItem.label;

            return label1 != null && label1.equals(label2);
        }

        return false;
    }

    /**
     * Sets the lock flag on the queried items, and on the app's stored Start tiles, taskbar buttons
     * and gestures. When unlocking, an entry in the "Locked Apps" folder is deleted instead of updated.
     */
    public static void setLocked(final String type, final boolean hdLayout, final boolean isLock) {
        LauncherDataStore store = FileExplorerApp.getInstance().getDataStore();
        for (String table : new String[] {"StartMenuLifeSectionTable", "TaskBarAppPackageTable", "GestureDataTable"}) {
            // Values bind in order to isLocked, Package and isCurrentUser: the lock state as 1 or
            // 0, the type argument as the package, and hdLayout as 1 or 0 for the user flag.
            ArrayList values = new ArrayList(java.util.Arrays.asList(isLock ? 1L : 0L, type, hdLayout ? 1L : 0L));
            RoomQueryHelper.runQuery((AppDatabase_Impl) store.database, false, true, new InsertIconsTask(
                    "UPDATE " + table + " SET isLocked = ? WHERE Package = ? AND isCurrentUser = ?", values, (byte) 18));
        }
        // LockedItemsQuery then fetches the desktop records for the same type and flag.
        List<ViewItem2> itemList = (List<ViewItem2>) RoomQueryHelper.runQuery((AppDatabase_Impl) store.database, true, false, new LockedItemsQuery((byte) 8, type, hdLayout));

        if (itemList != null && !itemList.isEmpty()) {
            int lockedAppsIndex = -1;

            for (int i = 0; i < itemList.size(); i++) {
                // lockedAppsIndex keeps the last matching index. That record is deleted after the
                // loop, and every other record gets the new lock flag and is written.
                if (itemList.get(i).parentFolder.equals("Locked Apps") && !isLock) {
                    lockedAppsIndex = i; // deleted below instead of updated
                    continue;
                }
                itemList.get(i).isLocked = isLock;

                try {
                    FileExplorerApp.getInstance().getDataStore().updateItem(itemList.get(i));
                } catch (Exception e) {
                    ErrorLogger.log("Utils", e);
                }
            }
            if (lockedAppsIndex != -1) {
                try {
                    FileExplorerApp.getInstance().getDataStore().deleteItem(itemList.get(lockedAppsIndex));
                } catch (Exception e) {
                    ErrorLogger.log("Utils", e);
                }
            }
            toViewItem(itemList.get(0));
        }
    }

    /**
     * Rebuilds one page. It notifies the pager adapter the same way addDesktopPage does and resets
     * that page's portrait and landscape first-time flags. It then clears the page view and
     * reloads it with a PageLoadTask at the given dpi. If the page view is not available, only the
     * notification and flags take effect.
     */
    public static void refreshPage(final MainActivity mainActivity, final int pgNo, final int dpi) {
        DesktopPagerAdapter adapter = mainActivity.pagerAdapter;
        if (adapter != null) {
            synchronized (adapter) {
                DataSetObserver observer = adapter.dataSetObserver;
                if (observer != null) {
                    observer.onChanged();
                }
            }
            adapter.observable.notifyChanged();
        }

        AppPrefs.setPortFirstTimeFlag(mainActivity, String.valueOf(pgNo));
        AppPrefs.setLandFirstTimeFlag(mainActivity, String.valueOf(pgNo));

        final HomeScreenView hsv = mainActivity.getHomeScreenView(pgNo);
        if (hsv == null) return;

        // Views are removed first so the reload starts from an empty page rather than adding onto
        // old children.
        hsv.removeAllViews();
        hsv.refresh(new PageLoadTask(mainActivity, dpi));
    }

    /**
     * Opens an item that waited for its home page to be rebuilt: a desktop item or an item of the
     * start menu or recents. Anything else is ignored.
     */
    public static void openItem(MainActivity mainActivity, Object target, int mode) {
        if (target instanceof ViewItem) {
            mainActivity.openItem((ViewItem) target, null);
        } else if (target instanceof Attributes) {
            mainActivity.openItem((Attributes) target);
        }
    }

    /**
     * A null activity makes this a no-op instead of throwing.
     */
    public static void runOnUiThread(Activity activity, Runnable r) {
        if (activity != null)
            activity.runOnUiThread(r);
    }

    /**
     * Mutates the incoming item: a blank color is filled, and its spans are forced to 1 by 1
     * without being copied into the record. Both orientations' coordinates are set to -1,
     * targetFolder becomes parentFolder, and no id is set.
     */
    public static ViewItem2 toItemRecord(String targetFolder, ViewItem item) {
        ViewItem2 itemRecord = new ViewItem2();

        ensureItemColor(item);
        item.spanX = 1;
        item.spanY = 1;
        itemRecord.xL = -1;
        itemRecord.yL = -1;
        itemRecord.xP = -1;
        itemRecord.yP = -1;
        itemRecord.pkg = item.pkg;
        itemRecord.label = item.label;
        itemRecord.rename = item.rename;
        itemRecord.type = item.type;
        itemRecord.userId = item.userId;
        itemRecord.useMask = item.useMask;
        itemRecord.widgetId = item.widgetId;
        itemRecord.widgetWidthDp = item.widgetWidthDp;
        itemRecord.widgetHeightDp = item.widgetHeightDp;
        itemRecord.parentFolder = targetFolder;
        itemRecord.useTheme = item.useTheme;
        itemRecord.themePackage = item.themePackage;
        itemRecord.themeResIdName = item.themeResIdName;
        itemRecord.url = item.url;
        itemRecord.resIdName = item.resIdName;
        itemRecord.time = item.time;
        itemRecord.infoName = item.infoName;
        itemRecord.notiCount = item.noti_count;
        itemRecord.folderIconIndex = item.folderIconIndex;
        itemRecord.isHidden = item.isHidden;
        itemRecord.isLocked = item.isLocked;
        itemRecord.isSystemWidget = item.isSystemWidget;
        itemRecord.isCurrentUser = item.isCurrentUser;
        itemRecord.tintColor = item.tintColor;
        itemRecord.color = item.color;
        itemRecord.colorPos = item.colorPos;
        itemRecord.pageNo = item.pageNo;
        itemRecord.isResizeEnabled = item.isResizeEnabled;

        return itemRecord;
    }

    /**
     * First rewrites matching records through updateRecords, passing the same package, label,
     * folder name and type. It then updates the items stored under the folder named by rename
     * whose type equals type.
     */
    public static void renameItems(int userId, String pkgName, String label, String rename, String folderRename, String type) {
        updateRecords(pkgName, label, folderRename, type, userId);

        // Traverse main folder now
        List<ViewItem2> parentFolderItems = FileExplorerApp.getInstance().getDataStore().getItemsByFolder(rename);
        // A non-null label sets the label flag and clears the other; a null label swaps them. Both
        // flags go to UpdateItemTask with each matched id.
        boolean isLabel = (label != null);
        for (int i = 0; i < parentFolderItems.size(); i++) {
            if (!type.equals(parentFolderItems.get(i).type)) continue; // not our folder
            try {
                RoomQueryHelper.runQuery((AppDatabase_Impl) (FileExplorerApp.getInstance().getDataStore()).database, false, true, new UpdateItemTask(pkgName, label, isLabel, !isLabel, parentFolderItems.get(i).id));
            } catch (Exception e) {
                ErrorLogger.log("Utils", e);
            }
        }
    }

    /**
     * Gives every AppFolderIcon record the same theme package, resource name and useTheme flag.
     * Each record is written on its own, so one failed write does not stop the rest.
     */
    public static void applyFolderIconTheme(String pkgName, String resIdName) {
        LauncherDataStore store = FileExplorerApp.getInstance().getDataStore();

        List<ViewItem2> itemList = (List<ViewItem2>) RoomQueryHelper.runQuery((AppDatabase_Impl) store.database,
                true, false, new TypeQuery("AppFolderIcon", (byte) 1));

        if (itemList.isEmpty()) return;
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).themePackage = pkgName;
            itemList.get(i).themeResIdName = resIdName;
            itemList.get(i).useTheme = true; // mark as themed icon

            try {
                FileExplorerApp.getInstance().getDataStore().updateItem(itemList.get(i));
            } catch (Exception e) {
                ErrorLogger.log("Utils", e);
            }
        }
    }

    /**
     * Walks page indexes 0 up to pageNo - 1. On each page, FolderQuery finds records of the folder
     * and type, and each id is updated with rename. Example: pageNo 3 queries pages 0, 1 and 2; 0
     * or below queries none.
     */
    public static void updateRecords(String pkgName, String rename, String folderRename, String type, int pageNo) {
        for (int i = 0; i < pageNo; i++) {
            List<ViewItem2> folderItems = (List<ViewItem2>) RoomQueryHelper.runQuery((AppDatabase_Impl) (FileExplorerApp.getInstance().getDataStore()).database, true, false, new FolderQuery(folderRename, type, i, (byte) 4));
            for (int j = 0; j < folderItems.size(); j++) {
                boolean isLabel = (rename != null);
                try {
                    RoomQueryHelper.runQuery((AppDatabase_Impl) (FileExplorerApp.getInstance().getDataStore()).database,
                            false, true, new UpdateItemTask(pkgName, rename, isLabel, !isLabel, folderItems.get(j).id));
                } catch (Exception e) {
                    ErrorLogger.log("Utils", e);
                }
            }
        }
    }
}
