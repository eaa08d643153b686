/*
 * Bundles several unrelated callbacks in one class whose four untyped slots hold whatever the
 * invoked callback casts them back to. A caller must build an instance with the slot types that
 * callback expects, or the cast fails with ClassCastException. The date callback chains into the
 * time callback by building a second instance that carries the chosen date. The time callback then
 * checks the combined moment before running a task. The home screen callback rebuilds one page's
 * layout and hands leftover items to the next page.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.depth.LayerMath;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.lang.reflect.Array;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

public final class DynamicCallback
        implements androidx.core.os.CancellationSignal.OnCancelListener,
        CanvasDrawer,
        PinCallback,
        ColorSelectionListener,
        DateSelectionListener,
        TimeSelectionListener {
    /**
     * The meaning of these slots depends on which callback the instance serves.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;

    /**
     * pageKeys goes into fourth and orderedKeys into third, which is where arrangeHomeScreen reads
     * them back.
     */
    public DynamicCallback(HomeLayoutHost host, HomeScreenView homeScreenView, ArrayList pageKeys, ArrayList orderedKeys) {
        this.first = host;
        this.second = homeScreenView;
        this.fourth = pageKeys;
        this.third = orderedKeys;
    }

    public DynamicCallback(Object object, Object object2, Object object3, Object object4) {
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
    }

    @Override
    public final void onDateSelected(LocalDate localDate) {
        PrefsHolder toolPanelView3 = (PrefsHolder) this.first;
        Context context = (Context) this.second;
        LocalDateTime localDateTime = (LocalDateTime) this.third;
        PendingRename pendingRename = (PendingRename) this.fourth;
        // The picker is preset to the stored time of day. The new instance carries the chosen date
        // in its second slot so onTimeSet can combine the two.
        ColorPalette.showTimePicker(context, localDateTime.toLocalTime(), new DynamicCallback(toolPanelView3, localDate, context, pendingRename));
    }

    @Override
    public final void onTimeSet(LocalTime localTime) {
        PrefsHolder toolPanelView3 = (PrefsHolder) this.first;
        LocalDate localDate = (LocalDate) this.second;
        Context context = (Context) this.third;
        PendingRename pendingRename = (PendingRename) this.fourth;
        long dueAt = ColorPalette.toEpochMillis(localDate, localTime);
        // A moment at or before now is rejected with a short toast, so only a future due time
        // reaches the task.
        if (dueAt <= System.currentTimeMillis()) {
            Toast.makeText(context, R.string.ap_todo_due_past, 0).show();
            return;
        }
        // The holder's context must be a ToolActivity, because the task runs through it.
        ToolActivity toolActivity = (ToolActivity) toolPanelView3.getContext();
        MediaScanTask mediaScanTask = new MediaScanTask(toolPanelView3, pendingRename, dueAt, (byte) 4);
        toolActivity.runTask(mediaScanTask);
    }

    @Override
    public final void onColorSelected(int color) {
        SessionTracker sessionTracker = (SessionTracker) this.first;
        NoteEntry note = (NoteEntry) this.second;
        LinearLayout linearLayout = (LinearLayout) this.third;
        Runnable[] runnableArray = (Runnable[]) this.fourth;
        // The color is set on the note before the note is saved; the layout's background and the
        // first runnable in the array follow.
        note.color = color;
        sessionTracker.updateNote(note);
        Drawable background = sessionTracker.backgroundFor(color);
        linearLayout.setBackground(background);
        runnableArray[0].run();
    }

    @Override
    public final void drawWallpaper(Canvas canvas, int frame) {
        LayerMath.drawLayers(canvas, (DepthWallpaper) this.first, (DepthLayerConfig) this.second, (Calendar) this.third, (DepthLayerState) this.fourth, frame);
    }

    @Override
    public final void onCancel() {
        View view = (View) this.first;
        EffectsController controller = (EffectsController) this.second;
        AnimationEffectInfo effectInfo = (AnimationEffectInfo) this.third;
        ItemToken itemToken = (ItemToken) this.fourth;
        // The view's animation is cleared and its pending transition in the controller's container
        // is ended before the effect is marked complete.
        view.clearAnimation();
        controller.container.endViewTransition(view);
        effectInfo.completeEffect();
        if (FragmentLogger.isLoggingEnabled(2)) {
            StringBuilder stringBuilder = new StringBuilder("Animation from operation ");
            stringBuilder.append(itemToken);
            stringBuilder.append(" has been cancelled.");
            String message = stringBuilder.toString();
            Log.v("FragmentManager", message);
        }
    }

    @Override
    public final void arrangeHomeScreen() {
        HomeLayoutHost host = (HomeLayoutHost) this.first;
        HomeScreenView homeScreenView = (HomeScreenView) this.second;
        ArrayList pageKeys = (ArrayList) this.fourth;
        ArrayList orderedKeys = (ArrayList) this.third;
        ArrayList items = homeScreenView.items;
        HomeGrid homeGrid = homeScreenView.grid;
        int rows = homeGrid.rows;
        int columns = homeGrid.columns;
        HomeItem specialItem = null;
        ArrayList movedItems;
        // A grid with no rows or no columns arranges nothing and moves nothing.
        if (columns > 0 && rows > 0) {
            ArrayList layoutItems = new ArrayList();
            ArrayList appItems = new ArrayList();
            ArrayList fixedItems = new ArrayList();
            HomeItem largeItem = null;
            // Among layout-category items, the first special-type item and the first unlocked item
            // of type 10008 get dedicated areas, and the rest are placed as layout items. Other
            // items are split into fixed items and ordinary app items.
            for (int i = 0; i < items.size(); i++) {
                HomeItem homeItem = (HomeItem) items.get(i);
                if (PrefsUtil.isLayoutCategory(homeItem.category)) {
                    if (ItemLayoutUtils.isSpecialType(homeItem) && specialItem == null) {
                        specialItem = homeItem;
                    } else if (largeItem == null && !homeItem.locked && homeItem.itemType == 10008) {
                        largeItem = homeItem;
                    } else {
                        layoutItems.add(homeItem);
                    }
                } else if (homeItem.isFixed()) {
                    fixedItems.add(homeItem);
                } else {
                    appItems.add(homeItem);
                }
            }
            Collections.sort(appItems, new ByteKey((byte) 19));
            // Only the first item per non-null key, in sorted order, is kept, so later items
            // sharing a key are reachable only through appItems.
            HashMap itemsByKey = new HashMap();
            for (int i = 0; i < appItems.size(); i++) {
                String key = HomeScreenView.itemKey((HomeItem) appItems.get(i));
                if (key != null && !itemsByKey.containsKey(key)) {
                    itemsByKey.put(key, (HomeItem) appItems.get(i));
                }
            }
            ArrayList orderedItems = new ArrayList();
            // orderedKeys become a list of distinct items; keys with no matching item are dropped.
            for (int i = 0; i < orderedKeys.size(); i++) {
                HomeItem homeItem = (HomeItem) itemsByKey.get(orderedKeys.get(i));
                if (homeItem != null && !orderedItems.contains(homeItem)) {
                    orderedItems.add(homeItem);
                }
            }
            // Items kept on this page; a missing or duplicate key is replaced by the next unused ordered item.
            ArrayList pageItems = new ArrayList();
            for (int i = 0; i < pageKeys.size(); i++) {
                HomeItem homeItem = (HomeItem) itemsByKey.get(pageKeys.get(i));
                if (homeItem == null || pageItems.contains(homeItem)) {
                    homeItem = null;
                    // Rejected candidates are still removed from the queue, including those whose
                    // key appears in pageKeys and so will claim its own slot; they return later
                    // through the appItems pass. For example, pageKeys [a, z] with z unknown and
                    // orderedKeys [b, a] give page items [A, B].
                    while (homeItem == null && !orderedItems.isEmpty()) {
                        HomeItem candidate = (HomeItem) orderedItems.remove(0);
                        if (!pageItems.contains(candidate) && !pageKeys.contains(HomeScreenView.itemKey(candidate))) {
                            homeItem = candidate;
                        }
                    }
                }
                if (homeItem != null) {
                    pageItems.add(homeItem);
                    orderedItems.remove(homeItem);
                }
            }
            // Leftovers are the unused ordered items first, then every other app item not yet on
            // the page, in sorted order.
            ArrayList remainingItems = new ArrayList();
            for (int i = 0; i < orderedItems.size(); i++) {
                if (!pageItems.contains(orderedItems.get(i))) {
                    remainingItems.add((HomeItem) orderedItems.get(i));
                }
            }
            for (int i = 0; i < appItems.size(); i++) {
                if (!pageItems.contains(appItems.get(i)) && !remainingItems.contains(appItems.get(i))) {
                    remainingItems.add((HomeItem) appItems.get(i));
                }
            }
            int largeColumns = Math.min(2, columns);
            int specialRows;
            if (specialItem != null) {
                specialRows = 1;
            } else {
                specialRows = 0;
            }
            // The rows needed by page items are rounded up: 5 items in 4 columns take 2 rows.
            int pageRows = (pageItems.size() + columns - 1) / columns;
            int largeRows;
            if (largeItem != null) {
                largeRows = Math.min(2, rows);
            } else {
                largeRows = 0;
            }
            // The special row, the large block and the page rows must fit together. Otherwise the
            // view is told the arrangement failed and nothing moves. Six rows with a special item,
            // a large item and 2 page rows need 1 + 2 + 2 = 5 and fit.
            if (largeRows + pageRows + specialRows <= rows) {
                float density = homeScreenView.getResources().getDisplayMetrics().density;
                boolean[][] occupied = (boolean[][]) Array.newInstance(Boolean.TYPE, rows, columns);
                ArrayList placedItems = new ArrayList();
                if (specialItem != null) {
                    // The special item spans the whole bottom row.
                    FolderTarget area = new FolderTarget(rows - 1, 0, columns, 1);
                    ItemLayoutUtils.applyLayout(specialItem, homeScreenView.grid, area, columns, 1, density);
                    HomeScreenView.markOccupied(occupied, area);
                    placedItems.add(specialItem);
                }
                if (largeItem != null) {
                    // The large item takes the top-right block, at most 2 by 2 cells.
                    FolderTarget area = new FolderTarget(0, columns - largeColumns, largeColumns, largeRows);
                    ItemLayoutUtils.applyLayout(largeItem, homeScreenView.grid, area, largeColumns, largeRows, density);
                    HomeScreenView.markOccupied(occupied, area);
                    placedItems.add(largeItem);
                }
                // The page rows sit directly above the special row: with 6 rows, one special row
                // and 2 page rows, they are rows 3 and 4.
                int pageEnd = rows - specialRows;
                int pageStart = pageEnd - pageRows;
                // reserved copies occupied and also blocks the page rows, so layout items cannot
                // land there.
                boolean[][] reserved = (boolean[][]) Array.newInstance(Boolean.TYPE, rows, columns);
                for (int row = 0; row < rows; row++) {
                    System.arraycopy(occupied[row], 0, reserved[row], 0, columns);
                }
                for (int row = pageStart; row < pageEnd; row++) {
                    for (int column = 0; column < columns; column++) {
                        reserved[row][column] = true;
                    }
                }
                for (int i = 0; i < layoutItems.size(); i++) {
                    HomeItem homeItem = (HomeItem) layoutItems.get(i);
                    int[] span = ItemLayoutUtils.computeSpan(homeItem, homeGrid, density);
                    // A layout item with no free area of its span is skipped and never added to
                    // the store.
                    FolderTarget freeArea = HomeScreenView.findFreeArea(reserved, span[0], span[1]);
                    if (freeArea != null) {
                        FolderTarget area = freeArea.withSize(span[0], span[1]);
                        ItemLayoutUtils.applyLayout(homeItem, homeScreenView.grid, area, area.spanX, area.spanY, density);
                        HomeScreenView.markOccupied(reserved, area);
                        HomeScreenView.markOccupied(occupied, area);
                        placedItems.add(homeItem);
                    }
                }
                for (int i = 0; i < placedItems.size(); i++) {
                    homeScreenView.itemStore.addItem((HomeItem) placedItems.get(i));
                    ActivityResolver.attachItem(homeScreenView, (HomeItem) placedItems.get(i));
                }
                // The cells reserved so far: those of the page rows that the page items leave empty are reused first.
                boolean[][] initialOccupied = (boolean[][]) Array.newInstance(Boolean.TYPE, rows, columns);
                for (int row = 0; row < rows; row++) {
                    System.arraycopy(reserved[row], 0, initialOccupied[row], 0, columns);
                }
                ArrayList changedItems = new ArrayList();
                ArrayList removedItems = new ArrayList();
                for (int i = 0; i < pageItems.size(); i++) {
                    // Page items fill the block row by row: with 4 columns, item 5 goes to row
                    // pageStart + 1, column 1. They are marked only in occupied, so cells the
                    // block leaves empty stay reserved but unoccupied.
                    FolderTarget cell = new FolderTarget(i / columns + pageStart, i % columns, 1, 1);
                    HomeScreenView.markOccupied(occupied, cell);
                    homeScreenView.placeItem((HomeItem) pageItems.get(i), cell, changedItems, removedItems);
                }
                ArrayList freeCells = new ArrayList();
                ArrayList reusableCells = new ArrayList();
                for (int i = 0; i < homeGrid.cellCount(); i++) {
                    FolderTarget cell = homeGrid.cellAt(i);
                    int row = cell.row;
                    boolean[] initialRow = initialOccupied[row];
                    int column = cell.column;
                    // Cells that were reserved but not filled become reusable. Cells outside every
                    // reservation that are still unoccupied are free.
                    if (initialRow[column] && !occupied[row][column]) {
                        reusableCells.add(cell);
                    } else if (!occupied[row][column]) {
                        freeCells.add(cell);
                    }
                }
                movedItems = new ArrayList();
                for (int i = 0; i < remainingItems.size(); i++) {
                    FolderTarget cell;
                    // Reusable cells are taken first, in grid order. When both lists are empty the
                    // item is skipped and not counted as moved.
                    if (!reusableCells.isEmpty()) {
                        cell = (FolderTarget) reusableCells.remove(0);
                    } else {
                        if (freeCells.isEmpty()) {
                            continue;
                        }
                        cell = (FolderTarget) LayoutFactory.removeElement(1, freeCells);
                    }
                    homeScreenView.placeItem((HomeItem) remainingItems.get(i), cell, changedItems, removedItems);
                    movedItems.add((HomeItem) remainingItems.get(i));
                }
                // Fixed items get the cells still unused, free ones before leftover reusable ones.
                // An item already on its cell with a valid placement is left alone; the others are
                // reassigned and queued for saving. Fixed items beyond the number of cells keep
                // their current cell.
                freeCells.addAll(reusableCells);
                Collections.sort(fixedItems, new ByteKey((byte) 20));
                for (int i = 0; i < fixedItems.size() && i < freeCells.size(); i++) {
                    HomeItem homeItem = (HomeItem) fixedItems.get(i);
                    if (!homeItem.cell.equals(freeCells.get(i)) || !homeScreenView.isPlacementValid((FolderTarget) freeCells.get(i), homeItem)) {
                        homeItem.cell = (FolderTarget) freeCells.get(i);
                        changedItems.add(homeItem);
                    }
                }
                // Views are refreshed before removed items are released and changed items are
                // saved.
                homeScreenView.updateChildren();
                homeScreenView.invalidateGrid();
                for (int i = 0; i < removedItems.size(); i++) {
                    ActivityResolver.releaseItem((HomeItem) removedItems.get(i));
                }
                if (!changedItems.isEmpty()) {
                    ActivityResolver.saveItems(homeScreenView, changedItems);
                }
            } else {
                homeScreenView.onArrangeFailed();
                movedItems = null;
            }
        } else {
            movedItems = null;
        }
        if (movedItems != null && !movedItems.isEmpty()) {
            // The activity is reached through the host's chain of wrapped targets.
            MainActivity activity = (MainActivity) ((AdSource) ((SensorHolder) ((DispatchHandler) ((MultiTypeHolder) ((ControllerHolder) host.target).target).value).target).target).host;
            boolean launcherFlag = MainActivity.launcherFlag;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                int page = homeScreenView.getPage() + 1;
                int pageCount = activity.pageCount;
                // Placed leftovers go to the next page. If that page doesn't exist yet, one is
                // added unless there are already 5 or more pages. The move is abandoned if the
                // page count still falls short.
                if (page >= pageCount) {
                    if (pageCount >= 5) {
                        return;
                    }
                    DesktopItemUtils.addDesktopPage(activity);
                    if (page >= activity.pageCount) {
                        return;
                    }
                }
                ArrayList cells = new ArrayList();
                // Each moved item gets one target cell, taken from the start of the grid. subList
                // drops moved items beyond the grid's cell count.
                for (int i = 0; i < movedItems.size() && i < homeScreenView.getGrid().cellCount(); i++) {
                    cells.add(homeScreenView.getGrid().cellAt(i));
                }
                activity.moveItemsToPage(homeScreenView, movedItems.subList(0, cells.size()), page, new DelayedTask5((byte) 7), false, cells);
            }
        }
    }
}
