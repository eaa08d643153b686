package com.calroro.computerlauncher2.home;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityCallbacks;
import unnamed.ActivityResolver;
import unnamed.DesktopPageHelper;
import unnamed.BoundAction;
import unnamed.ClickDispatcher;
import unnamed.DesktopChildView;
import unnamed.DesktopItemUtils;
import unnamed.DesktopItemView;
import unnamed.DatabaseOperation;
import unnamed.DispatchHandler;
import unnamed.DragController;
import unnamed.EnglishKeysUtils;
import unnamed.ExecutorFactory;
import unnamed.FolderFromTwoAppsTask;
import unnamed.FolderTarget;
import unnamed.GestureAction;
import unnamed.GestureHandler;
import unnamed.HomeCompletionCallback;
import unnamed.HomeGrid;
import unnamed.HomeItem;
import unnamed.HomeItemListener;
import unnamed.HomeItemViews;
import unnamed.HomeScreenCallback;
import unnamed.HomeScreenRunnable;
import unnamed.IconLoadTask2;
import unnamed.ItemLayoutUtils;
import unnamed.ItemOverlay;
import unnamed.LayoutCallback;
import unnamed.LayoutResult;
import unnamed.Logger3;
import unnamed.LongPressListener;
import unnamed.ResizeFrame;
import unnamed.RoomQueryHelper;
import unnamed.SettingsData;
import unnamed.TaskRunner4;
import unnamed.ViewItem2;
import unnamed.WidgetMenuController;

/**
 * One page of the home screen: its items (read from ViewItemTable for this page), laid out on a
 * cell grid that is measured from the page size, one DesktopItemView each. Taps go to the item
 * listener, long presses start the menus or a drag; folders open as a popup over the page.
 */
public class HomeScreenView extends FrameLayout {
    /** The pages alive now. The other names are the same set. */
    public static final ConcurrentHashMap.KeySetView INSTANCES = ConcurrentHashMap.newKeySet();
    public static final ConcurrentHashMap.KeySetView KEY_SET = INSTANCES;
    public static final ConcurrentHashMap.KeySetView keySet = INSTANCES;
    public static final ConcurrentHashMap.KeySetView itemKeys = INSTANCES;
    public static final ConcurrentHashMap.KeySetView pendingKeys = INSTANCES;
    public static final ConcurrentHashMap.KeySetView sharedKeys = INSTANCES;

    /** Whether a press on the page is under way. */
    public static final class TouchState {
        public boolean active;

        public boolean isActive() {
            return active;
        }
    }

    public final int page;
    public final ArrayList<HomeItem> items = new ArrayList<>();
    public final HomeGrid grid;
    /** The grid, as the folder popups read it. */
    public final HomeGrid kind;
    public final HomeScreenView itemStore = this;
    public final HomeItemViews itemViews = new HomeItemViews(this);
    public final DragController dragController;
    public final DispatchHandler dispatchHandler;
    public final TouchState touchState = new TouchState();
    public final WidgetMenuController menuController;
    public final WidgetMenuController widgetMenu;
    public final WidgetMenuController widgetMenuController;
    public HomeItemListener itemListener;
    public Object iconLoader;
    public ItemOverlay itemOverlay;
    public DesktopChildView openFolder;
    public PopupWindow openPopup;
    public ResizeFrame resizeFrame;
    public Object activeTip;
    public View hiddenItemView;
    public HomeItem pressedItem;
    public HomeItem highlighted;
    public String folderName;
    public float downX;
    public float downY;
    public int layoutGeneration;
    public boolean ready;
    public boolean animating;
    public boolean dragging;
    public boolean dragPending;
    public boolean locked;
    public boolean editMode;
    public boolean dropTargetsShown;
    public boolean resizeActive;
    public boolean deferViewRemoval;
    public boolean hasShortcutLimit;
    public boolean wallpaperLabels;
    public Object state;
    private final ArrayList<Runnable> onLoaded = new ArrayList<>();
    private final Runnable longPress = new HomeScreenRunnable(this, (byte) 1);
    /** The desktop gestures of gestures_array (horizontal drags stay the pager's), and the most fingers of this touch. */
    private final GestureDetector gestures;
    private int gesturePointers;

    public HomeScreenView(Context context) {
        this(context, 0);
    }

    public HomeScreenView(Context context, int page) {
        super(context);
        this.page = page;
        this.grid = new HomeGrid(context);
        this.kind = grid;
        this.dragController = new DragController(this);
        this.dispatchHandler = new DispatchHandler(this, (byte) 0);
        WidgetMenuController menu = context instanceof MainActivity ? new WidgetMenuController((MainActivity) context, this) : null;
        this.menuController = menu;
        this.widgetMenu = menu;
        this.widgetMenuController = menu;
        this.itemListener = new unnamed.HomeItemListenerImpl(this);
        setOnLongClickListener(new LongPressListener(this, (byte) 0));
        INSTANCES.add(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (pressedItem == null) {
                    runGesture(4);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    runGesture((velocityY < 0 ? 0 : 1) + (gesturePointers > 1 ? 5 : 0));
                }
                return true;
            }
        });
    }

    /**
     * Runs what is stored for the gesture of this gestures_array index (its English name, as the
     * gesture settings store it): an app, shortcut or function, through TaskRunner4 case 21.
     */
    private void runGesture(int index) {
        final Activity activity = getActivity();
        if (!(activity instanceof MainActivity) || dragController.dragItem != null || !isHomeState()) {
            return;
        }
        String name = EnglishKeysUtils.getEnglishResources(activity).getStringArray(R.array.gestures_array)[index];
        ExecutorFactory.execute(() -> {
            SettingsData row = (SettingsData) RoomQueryHelper.runQuery(FileExplorerApp.getInstance().getMapHolder().primary,
                    true, false, new DatabaseOperation(name, (byte) 8));
            if (row == null) {
                return;
            }
            GestureAction action = new GestureAction();
            action.type = row.gestureActionType;
            action.label = row.appName;
            action.packageName = row.packageName;
            action.activityName = row.info;
            action.id = "shortcut".equals(row.gestureActionType) ? row.info : row.userId;
            action.userSerial = row.isLocked;
            action.currentUser = row.isCurrentUser;
            GestureHandler handler = new GestureHandler(null, null);
            handler.activity = activity;
            try {
                handler.statusBarService = activity.getSystemService("statusbar");
                handler.expandPanelsMethod = handler.statusBarService.getClass().getMethod("expandNotificationsPanel");
            } catch (ReflectiveOperationException | RuntimeException e) {
                Logger3.d("HomeScreenView", e);
            }
            activity.runOnUiThread(new TaskRunner4(action, handler, (byte) 21));
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        gesturePointers = event.getActionMasked() == MotionEvent.ACTION_DOWN ? 1 : Math.max(gesturePointers, event.getPointerCount());
        gestures.onTouchEvent(event);
        return handled;
    }

    // ---- grid helpers shared with the arrangement -------------------------------------------

    /** The key an item is known by across pages: its package, path or folder. */
    public static String itemKey(HomeItem item) {
        if (item.itemPath != null) {
            return item.itemPath;
        }
        if (item.folderId != null) {
            return "folder:" + item.folderId;
        }
        return item.packageName + "/" + item.className;
    }

    /** A copy of the stored rows, to read while the rows themselves are replaced. */
    public static List<ViewItem2> toItemList(List rows) {
        return new ArrayList<ViewItem2>(rows);
    }

    public static void markOccupied(boolean[][] occupied, FolderTarget area) {
        for (int r = area.row; r < area.row + area.spanY && r < occupied.length; r++) {
            for (int c = area.column; c < area.column + area.spanX && c < occupied[r].length; c++) {
                occupied[r][c] = true;
            }
        }
    }

    /** The first free area of the size, row by row, or null when none is left. */
    public static FolderTarget findFreeArea(boolean[][] occupied, int spanX, int spanY) {
        for (int r = 0; r + spanY <= occupied.length; r++) {
            for (int c = 0; occupied.length > 0 && c + spanX <= occupied[0].length; c++) {
                boolean free = true;
                for (int rr = r; rr < r + spanY && free; rr++) {
                    for (int cc = c; cc < c + spanX; cc++) {
                        if (occupied[rr][cc]) {
                            free = false;
                            break;
                        }
                    }
                }
                if (free) {
                    return new FolderTarget(r, c, spanX, spanY);
                }
            }
        }
        return null;
    }

    public static <T> List<T> asItemList(List items) {
        return items == null ? new ArrayList<T>() : (List<T>) items;
    }

    // ---- accessors ----------------------------------------------------------------------------

    public int getPage() {
        return page;
    }

    public HomeGrid getGrid() {
        return grid;
    }

    public List<HomeItem> getItems() {
        return items;
    }

    public Activity getActivity() {
        return ActivityResolver.findActivity(this);
    }

    /** The page hosts its own widgets; reload brings them back after a change. */
    public HomeScreenView getWidgetHost() {
        return this;
    }

    public int getRemainingShortcutSlots() {
        return Math.max(0, grid.cellCount() - items.size());
    }

    public boolean hasOverlay() {
        return openFolder != null || openPopup != null || resizeFrame != null || itemOverlay != null;
    }

    public boolean isFolderOpen() {
        return openFolder != null;
    }

    public boolean isHomeState() {
        return !editMode && !hasOverlay();
    }

    public boolean isResizing() {
        return resizeActive;
    }

    // ---- finding items ------------------------------------------------------------------------

    public HomeItem findItem(String packageName, boolean folder) {
        for (HomeItem item : items) {
            if (folder ? item.isFolder() && packageName.equals(item.folderId) : packageName.equals(item.packageName)) {
                return item;
            }
        }
        return null;
    }

    /** The app item of this package and class, or null. */
    public HomeItem findItem(String packageName, String className) {
        for (HomeItem item : items) {
            if (!item.isFolder() && packageName.equals(item.packageName) && Objects.equals(className, item.className)) {
                return item;
            }
        }
        return null;
    }

    public HomeItem findItemByWidgetId(int widgetId) {
        for (HomeItem item : items) {
            if (item.isWidget && item.widgetId == widgetId) {
                return item;
            }
        }
        return null;
    }

    public HomeItem findItemAt(int cellX, int cellY) {
        for (HomeItem item : items) {
            FolderTarget cell = item.cell;
            if (cell.isValid() && cellX >= cell.col && cellX < cell.col + cell.spanX
                    && cellY >= cell.row && cellY < cell.row + cell.spanY) {
                return item;
            }
        }
        return null;
    }

    /** The item's view: a DesktopItemView, or a widget's own view. */
    public View findItemView(HomeItem item) {
        return (View) itemViews.views.get(item);
    }

    /** The view of the item with this path, folder name or package. */
    public DesktopItemView findItemView(String key) {
        for (HomeItem item : items) {
            if ((key.equals(item.itemPath) || key.equals(item.folderId) || key.equals(item.key)) && !item.isWidget) {
                return (DesktopItemView) findItemView(item);
            }
        }
        return null;
    }

    public View getItemView(HomeItem item) {
        return findItemView(item);
    }

    // ---- changing items -----------------------------------------------------------------------

    public void setItems(ArrayList list) {
        items.clear();
        items.addAll(list);
        updateChildren();
        ready = true;
        runLoadedActions();
    }

    public void addItem(HomeItem item) {
        item.page = page;
        items.add(item);
        updateChildren();
    }

    public void addShortcut(ViewItem viewItem) {
        addItem(HomeItem.fromViewItem(viewItem, getResources().getConfiguration().orientation != 1));
    }

    public void removeItem(HomeItem item) {
        items.remove(item);
        updateChildren();
    }

    public void removeItem(ViewItem viewItem) {
        for (HomeItem item : new ArrayList<>(items)) {
            if (item.id == viewItem.mID || item.viewItem == viewItem) {
                removeItem(item);
                return;
            }
        }
    }

    public void updateItem(HomeItem item) {
        refreshItem(item);
    }

    public void refreshItem(HomeItem item) {
        itemViews.updateView(item, findItemView(item), false);
    }

    /** Puts the item into the cell; it is counted as changed, or as removed when it no longer fits. */
    public void placeItem(HomeItem item, FolderTarget cell, ArrayList changed, ArrayList removed) {
        if (!isPlacementValid(cell, item)) {
            removed.add(item);
            return;
        }
        if (!cell.equals(item.cell)) {
            item.cell = cell;
            item.spanX = cell.spanX;
            item.spanY = cell.spanY;
            changed.add(item);
        }
    }

    public boolean isPlacementValid(FolderTarget cell, HomeItem item) {
        return grid.inBounds(cell);
    }

    /** After a size change: a placed item's cells follow its size (spans below 1 make computeSpan take them from it). */
    public void relayoutItem(HomeItem item) {
        if (item.isPlaced()) {
            item.spanX = item.spanY = 0;
            item.cell = ItemLayoutUtils.getCenterPosition(item, grid, getResources().getDisplayMetrics().density);
            item.spanX = item.cell.spanX;
            item.spanY = item.cell.spanY;
        }
        itemViews.updateView(item, findItemView(item), false);
    }

    public void onItemChanged(String key) {
        DesktopItemView view = findItemView(key);
        if (view != null && view.getItem() != null) {
            view.bindItem(view.getItem(), grid, view.getItem().isFolder());
        } else {
            reload(null);
        }
    }

    /**
     * Rebuilds the item views: a view for each item, none for items gone. A widget shows its own
     * view (DesktopItemUtils.createWidgetView); a tap on it runs the desktop's widget tap.
     */
    public void updateChildren() {
        java.util.Map views = itemViews.views;
        for (Object key : new ArrayList<>(views.keySet())) {
            if (!items.contains(key)) {
                removeView((View) views.remove(key));
            }
        }
        for (HomeItem item : items) {
            View view = (View) views.get(item);
            if (view == null) {
                view = item.isWidget ? DesktopItemUtils.createWidgetView(getContext(), item.getViewItem()) : new DesktopItemView(getContext());
                view.setOnClickListener(item.isWidget ? v -> DesktopView.openWidget(getContext(), item.getViewItem())
                        : new ClickDispatcher(this, (byte) 12));
                view.setOnLongClickListener(new LongPressListener(this, (byte) 1));
                views.put(item, view);
                addView(view);
            }
            itemViews.updateView(item, view, false);
        }
    }

    public void invalidateGrid() {
        invalidate();
    }

    public void refreshViews() {
        updateChildren();
    }

    public void refreshView() {
        updateChildren();
    }

    public void refreshDesktop() {
        reload(null);
    }

    public void refresh() {
        reload(null);
    }

    public void refresh(Runnable done) {
        ready = false;
        reload(null);
        if (done != null) {
            runOnLoaded(done);
        }
    }

    /** The desktop tiles were switched on or off (MainActivity.isDesktopTileEnabled): the page is shown again. */
    public void setTileEnabled(boolean enabled) {
        reload(null);
    }

    /** Fills the page again from its stored items; done runs once they are shown. */
    public void populate(Runnable done) {
        refresh(done);
    }

    public void refreshWith(Object state) {
        if (state != null) {
            this.state = state;
        }
        updateChildren();
    }

    public void applyState(Object state, Object extra) {
        refreshWith(state);
    }

    public void updateIcons() {
        for (HomeItem item : items) {
            refreshItem(item);
        }
    }

    public void updatePages() {
        Activity activity = getActivity();
        if (activity instanceof MainActivity && ((MainActivity) activity).homeState != null) {
            ((MainActivity) activity).homeState.notifyDataSetChanged();
        }
    }

    public void reloadPages() {
        updatePages();
        reload(null);
    }

    public void reloadWidgets() {
        for (HomeItem item : items) {
            if (item.isWidget) {
                refreshItem(item);
            }
        }
    }

    public void reload() {
        reloadWidgets();
    }

    /**
     * Reads this page's desktop items and widgets (its "Widgets" rows) again on a worker thread,
     * arranges them on the grid and shows them; callback, if any, runs once they are shown. An
     * emptied slot ("AppEmpty", as a merge into a folder leaves the dropped app's row) shows nothing.
     */
    public void reload(HomeScreenCallback callback) {
        final int generation = ++layoutGeneration;
        ExecutorFactory.execute(() -> {
            ArrayList<HomeItem> loaded = new ArrayList<>();
            try {
                Cursor cursor = ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase().rawQuery(
                        "SELECT * FROM ViewItemTable WHERE pageNo = ? AND parentFolder IN (?, ?) AND type <> ?",
                        new String[] {String.valueOf(page), "Desktop", "Widgets", "AppEmpty"});
                boolean landscape = getResources().getConfiguration().orientation != 1;
                try {
                    while (cursor.moveToNext()) {
                        loaded.add(HomeItem.fromViewItem(readRow(cursor), landscape));
                    }
                } finally {
                    cursor.close();
                }
            } catch (RuntimeException e) {
                Logger3.d("HomeScreenView", e);
            }
            post(() -> {
                if (generation != layoutGeneration) {
                    return;
                }
                arrange(loaded);
                // Shows the items and loads their icons for this pass (IconLoadTask2 case 21).
                new IconLoadTask2(new LayoutCallback(this, generation, getActivity()), loaded, (byte) 21).run();
                if (callback != null) {
                    callback.run();
                }
            });
        });
    }

    /** Fits the items into the grid and saves the cells of those that moved. */
    private void arrange(ArrayList<HomeItem> list) {
        if (grid.cols <= 0 || grid.rows <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // A new widget (a system one or the launcher's own) is placed first, at its stored size, on
        // the free cells (of that size) nearest the top left, and stored there with its cells.
        for (HomeItem item : list) {
            if (!item.isPlaced() && item.isWidget) {
                int[] span = ItemLayoutUtils.computeSpan(item, grid, density);
                FolderTarget cell = ItemLayoutUtils.findFreePosition(grid, new FolderTarget(0, 0, span[0], span[1]), span[0],
                        span[1], ItemLayoutUtils.collectOccupiedRects(list, item, grid, density));
                if (cell != null) {
                    Rect corner = new Rect();
                    grid.getBounds(cell, corner);
                    item.x = corner.left;
                    item.y = corner.top;
                    item.cell = cell;
                    item.spanX = cell.spanX;
                    item.spanY = cell.spanY;
                    ActivityResolver.saveItem(this, item);
                }
            }
        }
        boolean[][] occupied = ActivityResolver.buildOccupancy(list, grid, density);
        // Placed widgets keep their place and size; the others are fitted around them (occupied).
        ArrayList<HomeItem> loose = new ArrayList<>(list);
        loose.removeIf(HomeItem::isPlaced);
        LayoutResult result = ActivityResolver.arrangeItems(loose, grid, occupied);
        ArrayList placed = (ArrayList) result.placed;
        if (!placed.isEmpty()) {
            ActivityResolver.persistItems(this, placed);
        }
    }

    private static ViewItem readRow(Cursor cursor) {
        ViewItem item = new ViewItem();
        item.mID = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        item.userId = text(cursor, "userId");
        item.label = text(cursor, "label");
        item.rename = text(cursor, "rename");
        item.type = text(cursor, "type");
        item.pkg = text(cursor, "pkg");
        item.infoName = text(cursor, "infoName");
        item.parentFolder = text(cursor, "parentFolder");
        item.resIdName = text(cursor, "resIdName");
        item.url = text(cursor, "url");
        item.time = text(cursor, "time");
        item.color = text(cursor, "color");
        item.themePackage = text(cursor, "themePackage");
        item.themeResIdName = text(cursor, "themeResIdName");
        item.xP = number(cursor, "xP");
        item.yP = number(cursor, "yP");
        item.xL = number(cursor, "xL");
        item.yL = number(cursor, "yL");
        item.widgetId = number(cursor, "widgetId");
        item.noti_count = number(cursor, "noti_count");
        item.notiColor = number(cursor, "notiColor");
        item.spanX = number(cursor, "spanX");
        item.spanY = number(cursor, "spanY");
        item.widgetWidthDp = number(cursor, "widgetWidthDp");
        item.widgetHeightDp = number(cursor, "widgetHeightDp");
        item.pageNo = number(cursor, "pageNo");
        item.colorPos = number(cursor, "colorPos");
        item.isHidden = number(cursor, "isHidden") != 0;
        item.isLocked = number(cursor, "isLocked") != 0;
        item.isSystemWidget = number(cursor, "isSystemWidget") != 0;
        item.useMask = number(cursor, "useMask") != 0;
        item.useTheme = number(cursor, "useTheme") != 0;
        item.isCurrentUser = number(cursor, "isCurrentUser") != 0;
        return item;
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static int number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getInt(index);
    }

    public void runWhenLoaded(HomeCompletionCallback callback) {
        runOnLoaded(callback);
    }

    /** The callback's refresh of the home screen waits until the page has loaded. */
    public void runOnLoaded(ActivityCallbacks callback) {
        runOnLoaded(() -> callback.onWidgetPicked());
    }

    private void runOnLoaded(Runnable action) {
        if (ready) {
            action.run();
        } else {
            onLoaded.add(action);
        }
    }

    private void runLoadedActions() {
        ArrayList<Runnable> actions = new ArrayList<>(onLoaded);
        onLoaded.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    public void onArrangeFailed() {
        reload(null);
    }

    // ---- folders ------------------------------------------------------------------------------

    /** Opens the folder of this name as a popup over the page, with the items saved in it. */
    public void open(String name) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof MainActivity && name.equals(activity.getString(R.string.hidden_apps))) {
            DesktopPageHelper.getAllHiddenApps((MainActivity) activity, contents -> new BoundAction(this, name, (byte) 0).openFolder(contents));
            return;
        }
        if (activity instanceof MainActivity && name.equals(activity.getString(R.string.locked_apps))) {
            DesktopPageHelper.getAllLockedApps((MainActivity) activity, contents -> new BoundAction(this, name, (byte) 0).openFolder(contents));
            return;
        }
        ExecutorFactory.execute(() -> {
            ArrayList<ViewItem> contents = new ArrayList<>();
            try {
                Cursor cursor = ((AppDatabase_Impl) FileExplorerApp.getDatabase()).getWritableDatabase().rawQuery(
                        "SELECT * FROM ViewItemTable WHERE parentFolder = ?", new String[] {name});
                try {
                    while (cursor.moveToNext()) {
                        contents.add(readRow(cursor));
                    }
                } finally {
                    cursor.close();
                }
            } catch (RuntimeException e) {
                Logger3.d("HomeScreenView", e);
            }
            post(() -> new BoundAction(this, name, (byte) 0).openFolder(contents));
        });
    }

    public void openByLabel(String label) {
        open(label);
    }

    /** The locked apps folder; its PIN is asked where the folder is opened from. */
    public void openLockedApps(String label) {
        open(label);
    }

    public void setFolderName(String name) {
        this.folderName = name;
        reload(null);
    }

    /** The same as setFolderName: null shows the page itself again. */
    public void setFolder(String name) {
        setFolderName(name);
    }

    /** The same as open: shows the folder with its items as saved now. */
    public void openFolder(String name) {
        open(name);
    }

    /** The open folder's items changed: it is shown again with its items as saved now. */
    public void refreshFolder(String name) {
        open(name);
    }

    // ---- menus, popups and drag ---------------------------------------------------------------

    public void dismissPopup() {
        if (openPopup != null) {
            openPopup.dismiss();
            openPopup = null;
        }
    }

    public void dismissResizeFrame() {
        if (resizeFrame != null) {
            removeView(resizeFrame);
            resizeFrame = null;
        }
        resizeActive = false;
    }

    public void hideContextMenu() {
        if (menuController != null) {
            menuController.detachView();
        }
    }

    public void dismissPopups() {
        dismissPopup();
        hideContextMenu();
        dismissResizeFrame();
    }

    public void onMenuDismissed() {
        pressedItem = null;
        setHighlight(null);
    }

    public void clearSelection() {
        pressedItem = null;
        setHighlight(null);
    }

    public void setHighlight(HomeItem item) {
        HomeItem previous = highlighted;
        highlighted = item;
        if (previous != null && findItemView(previous) != null) {
            findItemView(previous).setSelected(false);
        }
        if (item != null && findItemView(item) != null) {
            findItemView(item).setSelected(true);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidate();
    }

    public void setDropTargetsShown(boolean shown) {
        this.dropTargetsShown = shown;
        invalidate();
    }

    public void prepareForDrag() {
        dismissPopups();
    }

    /** Lifts the pressed item: it follows the finger until the drag ends. */
    public void startDrag() {
        HomeItem item = pressedItem;
        if (item == null) {
            return;
        }
        dismissPopups();
        dragController.dragItem = item;
        dragController.dragView = findItemView(item);
        dragController.downX = downX;
        dragController.downY = downY;
        dragging = true;
    }

    /** Ends any drag on this page, then runs the callback. */
    public void prepareDrop(Activity activity, Runnable callback) {
        if (dragController.isDragging()) {
            dragController.reset();
        }
        dragging = false;
        if (callback != null) {
            activity.runOnUiThread(callback);
        }
    }

    /** Ends any drag on this page, then runs the callback, if any, on this thread. */
    public void clearDrag(Runnable callback) {
        if (dragController.isDragging()) {
            dragController.reset();
        }
        dragging = false;
        if (callback != null) {
            callback.run();
        }
    }

    /** The dropped item's view moves from where it was let go into its cell. */
    public void animateItemDrop(HomeItem item, Rect dropBounds) {
        final View view = findItemView(item);
        if (view == null) {
            return;
        }
        Rect cell = new Rect();
        grid.getBounds(item.cell, cell);
        view.setTranslationX(dropBounds.left - cell.left);
        view.setTranslationY(dropBounds.top - cell.top);
        animating = true;
        view.animate().translationX(0.0f).translationY(0.0f).setDuration(200L)
                .withEndAction(() -> animating = false).start();
    }

    // ---- layout and touch ---------------------------------------------------------------------

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        grid.measure(width, height);
        if (!items.isEmpty()) {
            arrange(items);
            updateChildren();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect bounds = new Rect();
        float density = getResources().getDisplayMetrics().density;
        for (HomeItem item : items) {
            View view = findItemView(item);
            if (view == null) {
                continue;
            }
            if (item.isPlaced()) {
                // A placed widget: its pixel place and its size in dp (widgetWidthDp), as buildOccupancy reads them.
                bounds.set(item.x, item.y, item.x + Math.round(item.width * density), item.y + Math.round(item.height * density));
            } else {
                grid.getBounds(item.cell.isValid() ? item.cell : new FolderTarget(0, 0, 1, 1), bounds);
            }
            view.measure(MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY));
            view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchState.active = true;
                downX = event.getX();
                downY = event.getY();
                // An item held past the long-press timeout gets its resize frame and menu (kind 1).
                pressedItem = null;
                for (HomeItem item : items) {
                    View view = findItemView(item);
                    if (view != null && downX >= view.getLeft() && downX < view.getRight() && downY >= view.getTop() && downY < view.getBottom()) {
                        pressedItem = item;
                    }
                }
                removeCallbacks(longPress);
                if (pressedItem != null) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > dragController.touchSlop) {
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchState.active = false;
                removeCallbacks(longPress);
                // An item lifted by a long press and let go before it moved drops nothing.
                if (dragController.isDragging()) {
                    dragController.reset();
                }
                break;
            default:
                break;
        }
        // Once a long press has lifted an item, the rest of the gesture drags it (onTouchEvent).
        return dragController.dragItem != null || super.onInterceptTouchEvent(event);
    }

    /** The lifted item follows the finger; let go, it drops into the cell under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        HomeItem item = dragController.dragItem;
        View view = dragController.dragView;
        if (item == null || view == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragController.dragging && Math.hypot(event.getX() - dragController.downX, event.getY() - dragController.downY) > dragController.touchSlop) {
                    // Past the touch slop the drag begins: the resize frame and menus close, as a folder's drag does.
                    prepareForDrag();
                    dragController.dragging = true;
                }
                view.setTranslationX(event.getX() - dragController.downX);
                view.setTranslationY(event.getY() - dragController.downY);
                break;
            case MotionEvent.ACTION_UP:
                dropItem(item, view);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragController.finishDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Puts the dragged item into the cell its view is over: a free cell (or its own) moves it and
     * saves its place; another desktop app there makes a folder of the two (FolderFromTwoAppsTask).
     */
    private void dropItem(HomeItem item, View view) {
        FolderTarget cell = grid.findCell(view.getLeft() + view.getTranslationX() + view.getWidth() / 2.0f,
                view.getTop() + view.getTranslationY() + view.getHeight() / 2.0f, Math.max(1, item.cell.spanX),
                Math.max(1, item.cell.spanY));
        HomeItem target = findItemAt(cell.col, cell.row);
        boolean blocked = false;
        for (int r = cell.row; r < cell.row + cell.spanY; r++) {
            for (int c = cell.col; c < cell.col + cell.spanX; c++) {
                HomeItem other = findItemAt(c, r);
                if (other != null && other != item) {
                    blocked = true;
                }
            }
        }
        Activity activity = getActivity();
        if (target != null && target != item && target.type == HomeItem.TYPE_APP && item.type == HomeItem.TYPE_APP
                && activity != null) {
            dragController.finishDrag();
            ExecutorFactory.execute(new FolderFromTwoAppsTask(target.getViewItem(), item.getViewItem(), activity, page,
                    new HashSet(), activity.getString(R.string.a11y_folder), created -> reload(null)));
            return;
        }
        if ((target == null || target == item) && !blocked) {
            item.cell = cell;
            item.spanX = cell.spanX;
            item.spanY = cell.spanY;
            if (item.isPlaced()) {
                // A placed widget moves to the cell's corner, keeping its size.
                Rect corner = new Rect();
                grid.getBounds(cell, corner);
                item.x = corner.left;
                item.y = corner.top;
            }
            ActivityResolver.saveItem(this, item);
        }
        // The view still carries the drag's offset: it settles from where it was let go into its cell.
        Rect dropped = new Rect(Math.round(view.getX()), Math.round(view.getY()), 0, 0);
        dragController.finishDrag();
        animateItemDrop(item, dropped);
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        INSTANCES.remove(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        INSTANCES.add(this);
        if (!ready) {
            reload(null);
        }
    }
}
