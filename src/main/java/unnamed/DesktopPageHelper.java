package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/**
 * Desktop page helpers: loading and saving a page's items, folders, widget views and sizes, and
 * bitmap conversions. Every loader reads the database on a new thread and hands its result over
 * on the UI thread.
 */
public final class DesktopPageHelper {
    /**
     * Folder names under which the desktop keeps its own rows, besides the user's folders.
     */
    private static final String WIDGETS = "Widgets";
    private static final int MAX_PAGES = 5;
    /**
     * A widget is never resized below this many dp on either side.
     */
    private static final int MIN_WIDGET_DP = 100;

    private DesktopPageHelper() {
    }

    public static int convertDpToPixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A bitmap drawable gives its own bitmap; others are drawn at their intrinsic size, or at 48 dp
     * when they have none. Null gives null.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = convertDpToPixel(context, 48);
            height = width;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable resId of another installed package, such as an icon theme; null when the
     * package or the resource is missing.
     */
    public static Drawable getBitmapFromPKG(Context context, String pkg, int resId) {
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(pkg);
            return ResourcesCompat.getDrawable(resources, resId, null);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A copy of every stored field on the given page. The id, the drag bitmap and the widget's
     * view are not copied.
     */
    public static ViewItem copyViewItem(ViewItem item, int pageNo) {
        ViewItem copy = new ViewItem(item.userId, item.label, item.rename, item.type, item.pkg, item.infoName,
                item.isHidden, item.isLocked, item.noti_count, item.useTheme, item.useMask, item.resIdName,
                item.themePackage, item.themeResIdName, item.isCurrentUser, pageNo);
        copy.parentFolder = item.parentFolder;
        copy.icon = item.icon;
        copy.xP = item.xP;
        copy.yP = item.yP;
        copy.xL = item.xL;
        copy.yL = item.yL;
        copy.url = item.url;
        copy.time = item.time;
        copy.color = item.color;
        copy.colorPos = item.colorPos;
        copy.tintColor = item.tintColor;
        copy.notiColor = item.notiColor;
        copy.folderIconIndex = item.folderIconIndex;
        copy.spanX = item.spanX;
        copy.spanY = item.spanY;
        copy.widgetId = item.widgetId;
        copy.widgetWidthDp = item.widgetWidthDp;
        copy.widgetHeightDp = item.widgetHeightDp;
        copy.isSystemWidget = item.isSystemWidget;
        copy.isResizeEnabled = item.isResizeEnabled;
        return copy;
    }

    /**
     * Adds a page, up to five, and lets the desktop pager show it. The new page is laid out
     * afresh in both orientations.
     */
    public static void addPage(Activity activity) {
        int count = DesktopPrefs.getPageCount(activity);
        if (count >= MAX_PAGES) {
            return;
        }
        DesktopPrefs.setPageCount(activity, count + 1);
        DesktopPrefs.setPortFirstTime(activity, String.valueOf(count), true);
        DesktopPrefs.setLandFirstTime(activity, String.valueOf(count), true);
        DesktopPageAdapter adapter = ((MainActivity) activity).desktopViewPagerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the page's icons and folders, followed by its widgets. gridSize is the number of icon
     * slots the page shows; the page lays out any item that has no position yet.
     */
    public static void getGridData(final MainActivity activity, final String pageType, final int gridSize, final int pageNo, final DesktopItemsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ViewItem> items = new ArrayList<>(gridSize);
                items.addAll(loadFolder(pageType, pageNo));
                items.addAll(loadFolder(WIDGETS, pageNo));
                deliver(activity, items, callback);
            }
        }).start();
    }

    public static void getWidgetsData(final MainActivity activity, final int pageNo, final DesktopItemsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(activity, loadFolder(WIDGETS, pageNo), callback);
            }
        }).start();
    }

    /**
     * The items of a folder on the given page, read on the calling thread.
     */
    public static ArrayList<ViewItem> getData(Context context, String folder, int pageNo) {
        return loadFolder(folder, pageNo);
    }

    public static void getData(final Activity activity, final String folder, final int pageNo, final DesktopItemsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(activity, loadFolder(folder, pageNo), callback);
            }
        }).start();
    }

    /** The Locked Apps folder's entries, those of uninstalled apps dropped first (BackgroundTask5 case 20). */
    public static void getAllLockedApps(MainActivity activity, DesktopItemsCallback callback) {
        new Thread(new BackgroundTask5(activity, (ItemsListener) items -> callback.onResult(items), (byte) 20)).start();
    }

    /**
     * The Hidden Apps folder's entries (Hide app puts them there), those of uninstalled apps
     * dropped first (TaskRunner4 case 24).
     */
    public static void getAllHiddenApps(MainActivity activity, DesktopItemsCallback callback) {
        new Thread(new TaskRunner4(activity, (ItemsListener) items -> callback.onResult(items), (byte) 24)).start();
    }

    /**
     * Stores a copy of item inside the folder named folderLabel, on the item's page and without a
     * position, so the folder window lays it out. The caller removes the original.
     */
    public static void addToFolder(final MainActivity activity, final String folderLabel, final ViewItem item, final DoneCallback callback) {
        final ViewItem copy = copyViewItem(item, item.pageNo);
        copy.parentFolder = folderLabel;
        copy.xP = -1;
        copy.yP = -1;
        copy.xL = -1;
        copy.yL = -1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy.mID = FileExplorerApp.getDatabase().viewItemDao().insertItem(copy);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onOk();
                    }
                });
            }
        }).start();
    }

    /**
     * Stores the positions of a laid-out page for one orientation. Empty slots have no row and
     * are skipped. The callback runs on the UI thread once every row is written.
     */
    public static void saveData(ArrayList<ViewItem> items, final boolean isLandscape, final int totalGridSize, final int pageNo, final DoneCallback callback) {
        final ArrayList<ViewItem> snapshot = new ArrayList<>(items);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ViewItemDao dao = FileExplorerApp.getDatabase().viewItemDao();
                for (int i = 0; i < snapshot.size() && i < totalGridSize; i++) {
                    ViewItem item = snapshot.get(i);
                    if (item == null || item.mID == -1 || "AppEmpty".equals(item.type)) {
                        continue;
                    }
                    if (isLandscape) {
                        dao.updateItemLandscape(item, pageNo);
                    } else {
                        dao.updateItemPortrait(item, pageNo);
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onOk();
                    }
                });
            }
        }).start();
    }

    /**
     * The view of a widget item. A system widget's touches go to the page, which moves and
     * resizes it.
     */
    public static View getWidget(Context context, ViewItem item, final DesktopView desktopView) {
        LinearLayout widget = DesktopItemUtils.createWidgetView(context, item);
        if (item.isSystemWidget && widget.getChildCount() > 0) {
            widget.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    desktopView.systemWidgetTouch(v, event);
                    return false;
                }
            });
        }
        return widget;
    }

    /**
     * Grows the widget by dp (its sign is ignored) unless it would be wider than maxWidth pixels.
     * Growing from the left moves the widget left by the same amount.
     */
    public static void increaseWidth(Activity activity, ViewItem item, DesktopView desktopView, int dp, int maxWidth, boolean fromLeft) {
        int add = Math.abs(dp);
        if (convertDpToPixel(activity, item.widgetWidthDp + add) > maxWidth) {
            return;
        }
        item.widgetWidthDp += add;
        if (fromLeft) {
            moveX(item, desktopView, -convertDpToPixel(activity, add));
        }
    }

    /**
     * Shrinks the widget by dp (its sign is ignored), down to 100 dp. Shrinking from the left moves
     * the widget right by the amount actually taken off.
     */
    public static void decreaseWidth(Activity activity, ViewItem item, DesktopView desktopView, int dp, boolean fromLeft) {
        int remove = Math.min(Math.abs(dp), Math.max(0, item.widgetWidthDp - MIN_WIDGET_DP));
        item.widgetWidthDp -= remove;
        if (fromLeft) {
            moveX(item, desktopView, convertDpToPixel(activity, remove));
        }
    }

    public static void increaseHeight(Activity activity, ViewItem item, DesktopView desktopView, int dp, int maxHeight, boolean fromTop) {
        int add = Math.abs(dp);
        if (convertDpToPixel(activity, item.widgetHeightDp + add) > maxHeight) {
            return;
        }
        item.widgetHeightDp += add;
        if (fromTop) {
            moveY(item, desktopView, -convertDpToPixel(activity, add));
        }
    }

    public static void decreaseHeight(Activity activity, ViewItem item, DesktopView desktopView, int dp, boolean fromTop) {
        int remove = Math.min(Math.abs(dp), Math.max(0, item.widgetHeightDp - MIN_WIDGET_DP));
        item.widgetHeightDp -= remove;
        if (fromTop) {
            moveY(item, desktopView, convertDpToPixel(activity, remove));
        }
    }

    private static void moveX(ViewItem item, DesktopView desktopView, int dx) {
        if (desktopView.orientation == Configuration.ORIENTATION_PORTRAIT) {
            item.xP = Math.max(0, item.xP + dx);
        } else {
            item.xL = Math.max(0, item.xL + dx);
        }
    }

    private static void moveY(ViewItem item, DesktopView desktopView, int dy) {
        if (desktopView.orientation == Configuration.ORIENTATION_PORTRAIT) {
            item.yP = Math.max(0, item.yP + dy);
        } else {
            item.yL = Math.max(0, item.yL + dy);
        }
    }

    private static ArrayList<ViewItem> loadFolder(String folder, int pageNo) {
        List<ViewItem> items = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(folder, pageNo);
        return items == null ? new ArrayList<ViewItem>() : new ArrayList<>(items);
    }

    private static void deliver(Activity activity, final ArrayList<ViewItem> items, final DesktopItemsCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(items);
            }
        });
    }
}
