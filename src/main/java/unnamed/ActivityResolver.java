/*
 * Static helpers for home-screen items. They find the hosting Activity of a view, fit items onto a
 * page grid, and move free-positioned items back into the visible area. They also submit save
 * tasks through ExecutorFactory and keep folder rows in the database in step. Layout works in
 * stages: buildOccupancy marks the cells that placed items cover, arrangeItems fits grid items
 * around those cells, and persistPositions, saveCell and persistWidget then queue the results for
 * saving. The static sequence counter and safeModeCache are shared by every caller in the process.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class ActivityResolver {
    // Counts position writes started from here
    public static int sequence;
    /**
     * Stays null until removeBrokenWidgets first asks the package manager. From then on the answer
     * is reused for the rest of the process.
     */
    public static Boolean safeModeCache;
    public static final List ignoredPackages = Arrays.asList("launcher_booster", "launcher_daily_bonus");
    public static final Object lock = new Object();
    /** The same lock, under the name that the folder tasks use. */
    public static final Object LOCK = lock;

    /**
     * Walks the view's context chain through getBaseContext until it reaches an Activity. It
     * returns null when the chain ends in a context that is not a ContextWrapper, or when no
     * Activity is found along the way.
     */
    public static Activity findActivity(HomeScreenView view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * When no Activity can be found, the callback, if any, gets false and nothing is submitted.
     * Otherwise the view's current page is written onto the item before ItemPlaceTask is queued,
     * so the task sees the page that was shown when the drop happened.
     */
    public static void placeItem(HomeScreenView view, ViewItem item, float x, float y, ContentListener listener, ResultCallback6 callback) {
        Activity activity = findActivity(view);
        if (activity == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        int pageNo = view.getPage();
        item.pageNo = pageNo;
        ExecutorFactory.submit(new ItemPlaceTask(pageNo, activity, item, callback, view, x, y, listener));
    }

    /**
     * Fits the items into the grid: first at their saved cells, then snapped from their saved
     * coordinates, then into the first free slots. Items that do not fit go to the unplaced list.
     */
    public static LayoutResult arrangeItems(ArrayList items, HomeGrid grid, boolean[][] occupied) {
        // The returned result holds two lists. The placed list gets items whose cell was chosen or
        // changed here, and the unplaced list gets fixed items that found no slot.
        LayoutResult result = new LayoutResult((byte) 4);
        ArrayList placed = (ArrayList) result.placed;
        // A grid with no rows or no columns, or an empty item list, returns the empty result
        // untouched.
        if (grid.cols > 0 && grid.rows > 0 && !items.isEmpty()) {
            int rows = grid.rows;
            int cols = grid.cols;
            // fixed marks every cell of each committed loose item's span, while taken marks only
            // its anchor cell, as markOccupied does. The occupied argument holds cells already
            // covered by other items, and it is only read here.
            boolean[][] fixed = new boolean[rows][cols];
            boolean[][] taken = new boolean[rows][cols];
            ArrayList looseItems = new ArrayList();
            ArrayList typedItems = new ArrayList();

            // Items reporting isFixed are kept aside and placed last as single cells. All other
            // items are loose.
            for (int i = 0; i < items.size(); ++i) {
                (((HomeItem) items.get(i)).isFixed() ? typedItems : looseItems).add((HomeItem) items.get(i));
            }

            ArrayList remaining = new ArrayList();
            ArrayList unplacedItems = new ArrayList();
            ArrayList positioned = new ArrayList();
            ArrayList unpositioned = new ArrayList();

            // A loose item counts as positioned only when both gridX and gridY are non-negative.
            for (int i = 0; i < looseItems.size(); ++i) {
                HomeItem floating = (HomeItem) looseItems.get(i);
                (floating.gridX >= 0 && floating.gridY >= 0 ? positioned : unpositioned).add(floating);
            }

            // When saved cells collide with each other, all loose items go through the placement below
            List candidates = looseItems;
            if (!positioned.isEmpty()) {
                boolean[][] reserved = new boolean[grid.rows][grid.cols];
                ArrayList normalized = new ArrayList(positioned.size());
                ArrayList normalizedCells = new ArrayList(positioned.size());
                ArrayList unstableItems = new ArrayList();
                ArrayList unstableCells = new ArrayList();
                boolean conflict = false;

                for (int i = 0; i < positioned.size(); ++i) {
                    HomeItem floating = (HomeItem) positioned.get(i);
                    // The saved coordinates are mapped to a cell with spanAt and then given the
                    // item's own span. A span that runs past the grid edge is shrunk by
                    // clampToGrid. A null cell sends the item to the unpositioned list.
                    FolderTarget cell = grid.spanAt(floating.gridX, floating.gridY);
                    if (cell != null) {
                        cell = clampToGrid(cell.withSize(floating.cell.spanX, floating.cell.spanY), grid);
                    }

                    if (cell == null) {
                        unpositioned.add(floating);
                    } else {
                        int spanX = cell.spanX;
                        int spanY = cell.spanY;
                        int row = cell.row;
                        int col = cell.col;
                        boolean shiftOccupied = false;
                        boolean reservedTaken = false;

                        // Scans the whole span twice at once: against the caller's occupied cells,
                        // and against cells reserved earlier in this same loop by other positioned
                        // items.
                        for (int r = row; r < row + spanY; ++r) {
                            for (int c = col; c < col + spanX; ++c) {
                                shiftOccupied |= occupied[r][c];
                                reservedTaken |= reserved[r][c];
                            }
                        }

                        // Two positioned items claiming the same cell stop this pass. candidates
                        // then remains looseItems, so every loose item is re-placed by the
                        // coordinate pass below and nothing from this pass is committed.
                        if (reservedTaken) {
                            conflict = true;
                            break;
                        }

                        // A span that only hits the caller's occupied cells is kept for relocation
                        // rather than dropped.
                        if (shiftOccupied) {
                            unstableItems.add(floating);
                            unstableCells.add(cell);
                        } else {
                            for (int r = row; r < row + spanY; ++r) {
                                for (int c = col; c < col + spanX; ++c) {
                                    reserved[r][c] = true;
                                }
                            }

                            normalized.add(floating);
                            normalizedCells.add(cell);
                        }
                    }
                }

                if (!conflict) {
                    for (int i = 0; i < normalized.size(); ++i) {
                        HomeItem floating = (HomeItem) normalized.get(i);
                        FolderTarget cell = (FolderTarget) normalizedCells.get(i);
                        markOccupied(floating, cell, fixed, taken);
                        // Items whose committed cell differs from the cell at their saved
                        // coordinates are reported as placed, so callers know they moved.
                        if (!grid.matchesCell(cell, floating.gridX, floating.gridY)) {
                            placed.add(floating);
                        }
                    }

                    // Each unstable item gets the nearest free cell of the same size, measured in
                    // rows plus columns. For example, from row 2, col 3, a free cell at (3,3) at
                    // distance 1 beats one at (2,5) at distance 2. Equal distances fall back to
                    // the lower grid.distanceScore.
                    for (int i = 0; i < unstableItems.size(); ++i) {
                        HomeItem floating = (HomeItem) unstableItems.get(i);
                        FolderTarget cell = (FolderTarget) unstableCells.get(i);
                        FolderTarget replacement = null;
                        int shift = Integer.MAX_VALUE;
                        int score = Integer.MAX_VALUE;

                        for (int r = 0; r < grid.rows; ++r) {
                            for (int c = 0; c < grid.cols; ++c) {
                                FolderTarget candidate = clampToGrid(new FolderTarget(r, c, cell.spanX, cell.spanY), grid);
                                // The span check rejects candidates that clampToGrid had to
                                // shrink, so a relocated item always keeps its full size.
                                if (candidate != null && candidate.spanX == cell.spanX && candidate.spanY == cell.spanY && isFree(candidate, fixed, occupied)) {
                                    int rowShift = Math.abs(r - cell.row);
                                    int distance = Math.abs(c - cell.col) + rowShift;
                                    int candidateScore = grid.distanceScore(candidate);
                                    if (distance < shift || distance == shift && candidateScore < score) {
                                        score = candidateScore;
                                        shift = distance;
                                        replacement = candidate;
                                    }
                                }
                            }
                        }

                        if (replacement != null) {
                            markOccupied(floating, replacement, fixed, taken);
                            placed.add(floating);
                        } else {
                            unpositioned.add(floating);
                        }
                    }

                    // Only unpositioned items, including relocations that found no room, go on to
                    // the coordinate pass.
                    candidates = unpositioned;
                }
            }

            // startX holds the smallest gridY seen among the candidates. startY holds the grid row
            // of a free cell found at that gridY, or -1 when none has been found yet.
            int startY = -1;
            int startX = Integer.MAX_VALUE;

            for (int i = 0; i < candidates.size(); ++i) {
                HomeItem floating = (HomeItem) candidates.get(i);
                FolderTarget cell;
                // Here cellAt is used instead of spanAt, and only for items whose coordinates are
                // both non-negative.
                if (floating.gridX >= 0 && floating.gridY >= 0) {
                    cell = grid.cellAt(floating.gridX, floating.gridY);
                } else {
                    cell = null;
                }

                if (cell != null) {
                    cell = clampToGrid(cell.withSize(floating.cell.spanX, floating.cell.spanY), grid);
                }

                boolean free = cell != null && isFree(cell, fixed, occupied);
                // A smaller gridY resets the tracking to this item, so startY becomes its row when
                // its cell is free and -1 otherwise. An equal gridY fills startY only while it is
                // still unset.
                if (floating.gridY >= 0 && floating.gridY < startX) {
                    startY = free ? cell.row : -1;
                    startX = floating.gridY;
                } else if (floating.gridY == startX && startY < 0 && free) {
                    startY = cell.row;
                }

                // Items with coordinates whose cell is taken are snapped later. Items without
                // coordinates go straight to first-free-slot placement.
                if (free) {
                    markOccupied(floating, cell, fixed, taken);
                } else if (floating.gridX >= 0 && floating.gridY >= 0) {
                    remaining.add(floating);
                } else {
                    unplacedItems.add(floating);
                }
            }

            if (!remaining.isEmpty()) {
                // Column and row anchors are the sorted coordinates of the remaining items,
                // thinned so that kept values are more than a quarter icon apart. The k-th x
                // anchor then becomes column k.
                ArrayList xValues = selectSpacedIndices(grid.iconWidth / 4, remaining, true);
                ArrayList yValues = selectSpacedIndices(grid.iconHeight / 4, remaining, false);
                int[] rowForY = new int[yValues.size()];
                int rowHeight = Math.max(1, grid.iconHeight + grid.gapY);
                // When no anchor row is known, startY is estimated from how many row pitches
                // startX lies below grid.startX, limited to 0..rows-1. For example, startX 290,
                // grid.startX 50 and pitch 120 give round(2.0), which is row 2.
                if (startY < 0) {
                    int pitch = Math.max(1, grid.iconHeight + grid.gapY);
                    int row = Math.round((float) (startX - grid.startX) / (float) pitch);
                    startY = Math.max(0, Math.min(Math.max(0, grid.rows - 1), row));
                }

                for (int i = 0; i < yValues.size(); ++i) {
                    // Each y anchor becomes a row by its offset from the smallest gridY. For
                    // example, with a row height of 120, startX 50 and startY 1, a y anchor of 290
                    // gives round(240/120) + 1, which is row 3.
                    rowForY[i] = Math.round((float) (((Integer) yValues.get(i)) - startX) / (float) rowHeight) + startY;
                }

                for (int i = 0; i < remaining.size(); ++i) {
                    HomeItem floatingx = (HomeItem) remaining.get(i);
                    int targetCol = nearestIndex(floatingx.gridX, xValues);
                    // The row is capped at the last row. A column index past the grid makes
                    // clampToGrid return null, and the item then falls back to slot placement.
                    int targetRow = Math.min(rows - 1, rowForY[nearestIndex(floatingx.gridY, yValues)]);
                    FolderTarget cell = clampToGrid(new FolderTarget(targetRow, targetCol, floatingx.cell.spanX, floatingx.cell.spanY), grid);
                    if (cell != null && isFree(cell, fixed, occupied)) {
                        markOccupied(floatingx, cell, fixed, taken);
                        placed.add(floatingx);
                    } else {
                        unplacedItems.add(floatingx);
                    }
                }
            }

            for (int i = 0; i < unplacedItems.size(); ++i) {
                HomeItem floating = (HomeItem) unplacedItems.get(i);
                // Slots are tried in grid.slotAt order, and the item's span may shrink to fit. An
                // item for which no slot fits keeps FolderTarget.EMPTY as its cell and is added to
                // neither result list.
                FolderTarget cell = FolderTarget.EMPTY;

                for (int slot = 0; slot < grid.slotCount(); ++slot) {
                    FolderTarget candidate = grid.slotAt(slot);
                    candidate = clampToGrid(candidate.withSize(floating.cell.spanX, floating.cell.spanY), grid);
                    if (candidate != null && isFree(candidate, fixed, occupied)) {
                        cell = candidate;
                        break;
                    }
                }

                floating.cell = cell;
                if (cell.isValid()) {
                    markOccupied(floating, cell, fixed, taken);
                    placed.add(floating);
                }
            }

            // gridTaken records only the cells given to fixed items, so two fixed items never
            // share a cell.
            boolean[][] gridTaken = new boolean[rows][cols];
            ArrayList fixedFloating = new ArrayList();
            int slot = 0;

            for (int i = 0; i < typedItems.size(); ++i) {
                HomeItem floating = (HomeItem) typedItems.get(i);
                FolderTarget cellAt = null;
                // cellAt is tried first, and spanAt is used only when cellAt finds nothing.
                if (floating.gridX >= 0 && floating.gridY >= 0) {
                    cellAt = grid.cellAt(floating.gridX, floating.gridY);
                }

                if (cellAt == null && floating.gridX >= 0 && floating.gridY >= 0) {
                    cellAt = grid.spanAt(floating.gridX, floating.gridY);
                }

                // Fixed items are always forced to 1x1. They are checked against loose anchors in
                // taken, against each other in gridTaken and against the placed widgets' cells.
                if (cellAt != null && !taken[cellAt.row][cellAt.col] && !gridTaken[cellAt.row][cellAt.col] && !occupied[cellAt.row][cellAt.col]) {
                    gridTaken[cellAt.row][cellAt.col] = true;
                    floating.cell = cellAt.withSize(1, 1);
                } else {
                    fixedFloating.add(floating);
                }
            }

            // The slot cursor carries over from one item to the next
            for (int i = 0; i < fixedFloating.size(); ++i) {
                HomeItem floating = (HomeItem) fixedFloating.get(i);
                FolderTarget cell = FolderTarget.EMPTY;

                // Slots are taken in order. A slot blocked by taken or occupied is skipped and not
                // tried again by later items.
                while (slot < grid.slotCount()) {
                    FolderTarget candidate = grid.slotAt(slot++);
                    if (taken[candidate.row][candidate.col] || occupied[candidate.row][candidate.col]) {
                        continue;
                    }
                    if (!gridTaken[candidate.row][candidate.col]) {
                        gridTaken[candidate.row][candidate.col] = true;
                        cell = candidate;
                        break;
                    }
                }

                // A fixed item that gets no slot is the only kind added to the unplaced list.
                if (cell.isValid()) {
                    floating.cell = cell;
                    placed.add(floating);
                } else {
                    ((ArrayList) result.unplaced).add(floating);
                }
            }

        }
        return result;
    }

    /**
     * Marks each grid cell that a placed, valid-type item covers by more than an eighth of the
     * cell's width and height. The item's width and height are scaled by scale first. A negative
     * row or column count gives an empty array.
     */
    public static boolean[][] buildOccupancy(ArrayList items, HomeGrid grid, float scale) {
        int rows = Math.max(0, grid.rows);
        int cols = Math.max(0, grid.cols);
        boolean[][] occupied = new boolean[rows][cols];
        Rect cellRect = new Rect();
        Rect itemRect = new Rect();

        for (int i = 0; i < items.size(); ++i) {
            HomeItem item = (HomeItem) items.get(i);
            if (ItemLayoutUtils.isValidType(item.type) && item.isPlaced()) {
                int x = item.x;
                int y = item.y;
                itemRect.set(x, y, x + Math.round((float) item.width * scale), y + Math.round((float) item.height * scale));

                for (int r = 0; r < rows; ++r) {
                    for (int c = 0; c < cols; ++c) {
                        // Once a cell is marked it is not tested again, so a later item can never
                        // clear it.
                        if (!occupied[r][c]) {
                            grid.computeRect(r, c, 1, 1, cellRect);
                            occupied[r][c] = overlapsEnough(cellRect, itemRect);
                        }
                    }
                }
            }
        }

        return occupied;
    }

    /**
     * Adds up the intersection area of the cell with each rect separately, so ground covered by
     * two overlapping rects counts twice. For example, cell (0,0,100,100) and rect (50,50,150,150)
     * give 50 × 50 = 2500. The products are taken in long.
     */
    public static long overlapArea(Rect comparisonCell, ArrayList occupiedPositions) {
        long sum = 0L;

        for (int i = 0; i < occupiedPositions.size(); ++i) {
            Rect occupied = (Rect) occupiedPositions.get(i);
            long overlapWidth = Math.min(comparisonCell.right, occupied.right) - Math.max(comparisonCell.left, occupied.left);
            long overlapHeight = Math.min(comparisonCell.bottom, occupied.bottom) - Math.max(comparisonCell.top, occupied.top);
            if (overlapWidth > 0L && overlapHeight > 0L) {
                sum += overlapWidth * overlapHeight;
            }
        }

        return sum;
    }

    /**
     * Collects each item's gridX, or its gridY when byX is false, then sorts the values and thins
     * them. For example, minDistance 25 and values 10, 20, 40, 70 give [10, 40, 70], because 20 is
     * only 10 past 10 while 40 and 70 are each 30 past the last kept value.
     */
    public static ArrayList selectSpacedIndices(int minDistance, ArrayList items, boolean byX) {
        ArrayList values = new ArrayList(items.size());

        HomeItem item;
        // item is declared outside the loop because the update step reads it after the body has
        // assigned it. ListUtils.addAndNext returns the next index.
        for (int index = 0; index < items.size(); index = ListUtils.addAndNext(byX ? item.gridX : item.gridY, index, 1, values)) {
            item = (HomeItem) items.get(index);
        }

        Collections.sort(values);
        ArrayList selected = new ArrayList();

        // Keeps only values more than minDistance past the last kept one
        for (int i = 0; i < values.size(); ++i) {
            Integer value = (Integer) values.get(i);
            int current = value;
            if (selected.isEmpty() || current - (Integer) ListUtils.fromEnd(1, selected) > minDistance) {
                selected.add(value);
            }
        }

        return selected;
    }

    /**
     * Widgets whose provider lookup finds nothing are dropped from the list, logged and queued for
     * removal. In safe mode nothing is removed.
     */
    public static void removeBrokenWidgets(Activity activity, ArrayList items) {
        Boolean safeMode = safeModeCache;
        if (safeMode == null) {
            safeMode = activity.getPackageManager().isSafeMode();
            safeModeCache = safeMode;
        }

        if (!safeMode) {
            // The list is walked from the end so that removing at index i does not shift the items
            // still to be checked.
            for (int i = items.size() - 1; i >= 0; --i) {
                HomeItem item = (HomeItem) items.get(i);
                if (ItemLayoutUtils.isValidType(item.type) && item.isWidget) {
                    boolean exists;
                    try {
                        exists = WidgetProviders.findProvider(activity, item.widgetId) != null;
                    } catch (RuntimeException e) {
                        // A provider lookup that throws keeps the item, since it is treated as
                        // neither present nor gone.
                        continue;
                    }

                    if (!exists) {
                        Log.w("HomeRepository", "dropping app widget " + item.widgetId + " on page " + item.page + ": its provider is gone");
                        items.remove(i);
                        String packageName = item.desktopName;
                        int appWidgetId = item.widgetId;
                        int page = item.page;
                        // The item's values are copied into locals before submission, and
                        // MainActivity is also told to remove the widget from its host.
                        ExecutorFactory.submit(new BitmapLoadTask(packageName, appWidgetId, page, (byte) 5));
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).removeAppWidget(item.widgetId, item.page, true);
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns null when the anchor cell itself is outside the grid. Otherwise it shrinks the span
     * until it fits, never below 1 × 1. For example, 4 columns, col 2 and spanX 4 shrink to spanX
     * 2.
     */
    public static FolderTarget clampToGrid(FolderTarget cell, HomeGrid grid) {
        if (!grid.inBounds(cell.withSize(1, 1))) {
            return null;
        }
        int spanX = cell.spanX;
        int spanY = cell.spanY;
        while (spanX > 1 && cell.col + spanX > grid.cols) {
            --spanX;
        }

        while (spanY > 1 && cell.row + spanY > grid.rows) {
            --spanY;
        }

        return cell.withSize(spanX, spanY);
    }

    /**
     * Moves placed, valid-type items whose scaled rect runs past width or height to the best spot
     * inside the area. Each moved item is added to valid, so later overflow items avoid it too. A
     * non-positive width or height does nothing.
     */
    public static void packOverflow(ArrayList items, ArrayList occupiedPositions, int width, int height, float iconSizeScale) {
        if (width > 0 && height > 0) {
            ArrayList valid = new ArrayList();
            ArrayList overflow = new ArrayList();

            for (int iter = 0; iter < items.size(); ++iter) {
                HomeItem item = (HomeItem) items.get(iter);
                // In-bounds items form the valid list of rects to avoid. Only items with a rect
                // past the right or bottom edge are moved.
                if (ItemLayoutUtils.isValidType(item.type) && item.isPlaced()) {
                    int left = item.x;
                    int top = item.y;
                    Rect targetRect = new Rect(left, top, left + Math.round((float) item.width * iconSizeScale), top + Math.round((float) item.height * iconSizeScale));
                    if (targetRect.right <= width && targetRect.bottom <= height) {
                        valid.add(targetRect);
                    } else {
                        overflow.add(item);
                    }
                }
            }

            int step = ItemLayoutUtils.computeStepSize(iconSizeScale, 8.0F, 1);

            for (int i = 0; i < overflow.size(); ++i) {
                HomeItem item = (HomeItem) overflow.get(i);
                int finalItemWidth = Math.round((float) item.width * iconSizeScale);
                int finalItemHeight = Math.round((float) item.height * iconSizeScale);
                // maxX and maxY are at least 0, so an item larger than the area is still tried at
                // the origin.
                int maxX = Math.max(0, width - finalItemWidth);
                int maxY = Math.max(0, height - finalItemHeight);
                // The item's old position, pulled back into the area, is the point that distances
                // are measured from.
                int x = Math.min(item.x, maxX);
                int y = Math.min(item.y, maxY);
                int bestX = x;
                int bestY = y;
                Rect scan = new Rect();
                // Starting from Long.MAX_VALUE makes the first scanned spot the initial best.
                long bestOverlap = Long.MAX_VALUE;
                long bestOccupiedOverlap = Long.MAX_VALUE;
                long bestDistance = Long.MAX_VALUE;

                // Scans the whole area; the last step is clamped so the far edges are always tried
                for (int scanY = 0; ; scanY = Math.min(scanY + step, maxY)) {
                    for (int scanX = 0; ; scanX = Math.min(scanX + step, maxX)) {
                        scan.set(scanX, scanY, scanX + finalItemWidth, scanY + finalItemHeight);
                        long currentOverlap = overlapArea(scan, valid);
                        long currentOccupiedOverlap = overlapArea(scan, occupiedPositions);
                        long dx = scanX - x;
                        long dy = scanY - y;
                        long distance = dy * dy + dx * dx;
                        // Spots are ranked by overlap with in-bounds items, then by overlap with
                        // occupiedPositions, then by squared distance. The first spot in scan
                        // order wins a full tie.
                        if (currentOverlap < bestOverlap
                                || currentOverlap == bestOverlap
                                && (currentOccupiedOverlap < bestOccupiedOverlap
                                || currentOccupiedOverlap == bestOccupiedOverlap && distance < bestDistance)) {
                            bestOverlap = currentOverlap;
                            bestOccupiedOverlap = currentOccupiedOverlap;
                            bestDistance = distance;
                            bestX = scanX;
                            bestY = scanY;
                        }

                        // The break comes after the spot is scored, so maxX is itself tried. For
                        // example, maxX 20 and step 8 scan 0, 8, 16 and 20.
                        if (scanX >= maxX) {
                            break;
                        }
                    }

                    if (scanY >= maxY) {
                        break;
                    }
                }

                item.x = bestX;
                item.y = bestY;
                valid.add(new Rect(bestX, bestY, finalItemWidth + bestX, finalItemHeight + bestY));
            }

        }
    }

    /**
     * Bounds are checked only against fixedOccupied, so occupied must be at least as large. A cell
     * outside the array counts as not free. A span of 0 in either direction returns true.
     */
    public static boolean isFree(FolderTarget cell, boolean[][] fixedOccupied, boolean[][] occupied) {
        int row = cell.row;
        int col = cell.col;

        for (int r = row; r < row + cell.spanY; ++r) {
            for (int c = col; c < col + cell.spanX; ++c) {
                if (r < 0 || c < 0 || r >= fixedOccupied.length || c >= fixedOccupied[r].length || fixedOccupied[r][c] || occupied[r][c]) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Checks FolderQuery through RoomQueryHelper first. Only when that finds nothing does it fall
     * back to getItemsByPageAndFolder with the same page and title.
     */
    public static boolean isSavedFolder(LauncherDataStore itemDao, String title, int workspacePage) {
        List samePage = (List) RoomQueryHelper.runQuery((AppDatabase_Impl) itemDao.database, true,
                false, new FolderQuery(title, "AppFolderIcon", workspacePage, (byte) 4));
        if (!samePage.isEmpty()) {
            return true;
        } else {
            List workspace = itemDao.getItemsByPageAndFolder(workspacePage, title);
            return !workspace.isEmpty();
        }
    }

    /**
     * Returns the index of the closest value, and the earliest index wins a tie. For example, 30
     * against [10, 40, 70] gives distances 20, 10 and 40, so it returns index 1. An empty list
     * gives 0.
     */
    public static int nearestIndex(int value, ArrayList values) {
        int bestIndex = 0;
        int bestDistance = Integer.MAX_VALUE;

        for (int i = 0; i < values.size(); ++i) {
            int dist = Math.abs((Integer) values.get(i) - value);
            if (dist < bestDistance) {
                bestDistance = dist;
                bestIndex = i;
            }
        }

        return bestIndex;
    }

    /**
     * Applies FolderPageUpdate to this folder, then recurses into child AppFolderIcon items, using
     * each child's label as its folder id. Depths 0 to 4 are processed, so at most five nested
     * levels are handled.
     */
    public static void removeFolderContents(LauncherDataStore itemDao, String folderId,
                                            int parentFolderPage, int workspacePage, int depth) {
        if (depth > 4) {
            return;
        } else {
            // The children are read before the update runs.
            List items = itemDao.getItemsByPageAndFolder(parentFolderPage, folderId);
            RoomQueryHelper.runQuery((AppDatabase_Impl) itemDao.database, false, true,
                    new FolderPageUpdate(folderId, workspacePage, parentFolderPage));
            for (int i = 0; i < items.size(); ++i) {
                ViewItem2 child = (ViewItem2) items.get(i);
                // Child folders with a null or empty label are skipped.
                if ("AppFolderIcon".equals(child.type)) {
                    String childName = child.label;
                    if (childName != null && !childName.isEmpty()) {
                        removeFolderContents(itemDao, child.label, parentFolderPage, workspacePage,
                                depth + 1);
                    }
                }
            }
        }
    }

    /**
     * When the name is already saved on workspacePage, it picks the first name of the form "name
     * N" that is free on both pages, then renames the existing item and re-parents the children
     * under hideschedulePage. It always ends by running removeFolderContents with the final name
     * and returns that name.
     */
    public static String ensureUniqueFolder(LauncherDataStore itemDao, long existingItemId, String folderName, int hideschedulePage, int workspacePage) {
        if (isSavedFolder(itemDao, folderName, workspacePage)) {
            int suffix = 2;

            String candidate;
            // Starting from the known-taken name makes the first candidate "name 2". For example,
            // with "Games" and "Games 2" both taken, the loop stops at "Games 3" with suffix at 4.
            for (candidate = folderName; isSavedFolder(itemDao, candidate, workspacePage) || isSavedFolder(itemDao, candidate, hideschedulePage); ++suffix) {
                candidate = folderName + " " + suffix;
            }

            List existingItems = itemDao.getItemsById(existingItemId);
            if (!existingItems.isEmpty()) {
                ViewItem2 existingItem = (ViewItem2) existingItems.get(0);
                existingItem.label = candidate;
                itemDao.updateItem(existingItem);
            }

            // Children are looked up under the old name, since only their parentFolder changes
            // here.
            List children = itemDao.getItemsByPageAndFolder(hideschedulePage, folderName);
            for (int i = 0; i < children.size(); ++i) {
                ViewItem2 child = (ViewItem2) children.get(i);
                child.parentFolder = candidate;

                itemDao.updateItem(child);
            }

            folderName = candidate;
        }

        removeFolderContents(itemDao, folderName, hideschedulePage, workspacePage, 0);
        return folderName;
    }

    /**
     * Finds the first item of type 5 whose folderId matches. folderId must not be null. If no such
     * item exists or no Activity is found, afterRemoved runs at once. Otherwise it is handed to
     * FolderRemoveTask.
     */
    public static void removeFolder(final HomeScreenView view, final String folderId, final boolean animate, final Runnable afterRemoved) {
        final Activity activity = findActivity(view);

        HomeItem target = null;

        Iterator items = view.getItems().iterator();

        while (items.hasNext()) {
            HomeItem candidate = (HomeItem) items.next();
            boolean matchesFolder = candidate.type == 5 && folderId.equals(candidate.folderId);
            if (matchesFolder) {
                target = candidate;
                break;
            }
        }

        if (target != null && activity != null) {
            long itemId = target.id;
            View itemView = view.getItemView(target);
            final EndAction removeFromView = new EndAction(view, target, (byte) 0);
            // The 260 ms shrink-and-fade runs only when the item has a view and animate is set.
            // Otherwise removeFromView runs straight away.
            if (itemView != null && animate) {
                itemView.animate().scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(260L).setInterpolator(Interpolators.DEFAULT).withEndAction(new DispatchRunnable4(itemView, removeFromView, (byte) 20)).start();
            } else {
                removeFromView.run();
            }

            // The database task is queued right away and does not wait for the animation to end.
            ExecutorFactory.submit(new FolderRemoveTask(itemId, folderId, afterRemoved, activity));
            return;
        }

        if (afterRemoved != null) {
            afterRemoved.run();
        }
    }

    /**
     * Each call adds one to sequence. Orientation 1 is Configuration.ORIENTATION_PORTRAIT, which
     * picks whether the xP/yP or the xL/yL columns are written.
     */
    public static void persistPositions(Activity activity, List items, HomeGrid grid, int page) {
        if (!items.isEmpty()) {
            ++sequence;
            int orientation = activity.getResources().getConfiguration().orientation;
            boolean portrait = orientation == 1;
            ArrayList viewItems = new ArrayList(items.size());
            Rect bounds = new Rect();

            for (int i = 0; i < items.size(); ++i) {
                HomeItem item = (HomeItem) items.get(i);
                // Items with a negative id are skipped and never saved.
                if (item.id >= 0L) {
                    int x;

                    ViewItem viewItem = item.toViewItem();
                    int y;
                    // Free-positioned items save their own x and y. Grid items save the pixel
                    // top-left of their cell, taken from grid.getBounds into the shared bounds
                    // rect.
                    if (ItemLayoutUtils.isValidType(item.type) && item.isPlaced()) {
                        x = item.x;
                        y = item.y;
                    } else {
                        grid.getBounds(item.cell, bounds);
                        x = bounds.left;
                        y = bounds.top;
                    }

                    if (portrait) {
                        viewItem.xP = x;
                        viewItem.yP = y;
                    } else {
                        viewItem.xL = x;
                        viewItem.yL = y;
                    }

                    // For grid items, the pixel corner is also written back into gridX and gridY,
                    // which the coordinate passes of arrangeItems read.
                    if (!ItemLayoutUtils.isValidType(item.type)) {
                        item.gridX = x;
                        item.gridY = y;
                    }

                    viewItems.add(viewItem);
                }
            }

            // No task is submitted when every item was skipped.
            if (!viewItems.isEmpty()) {
                ExecutorFactory.submit(new PositionSaveTask(page, viewItems, portrait));

            }
        }
    }

    /**
     * Without an Activity nothing is saved. Otherwise the view's grid and current page are used.
     */
    public static void persistItems(HomeScreenView view, List items) {
        Activity activity = findActivity(view);
        if (activity != null) {

            persistPositions(activity, items, view.getGrid(), view.getPage());

        }
    }

    /**
     * Only the span of the cell is queued for saving, and items with a negative id are ignored.
     */
    public static void saveCell(HomeItem item) {
        long itemId = item.id;
        if (itemId < 0L) {
            return;
        }
        FolderTarget cell = item.cell;
        int spanX = cell.spanX;
        int spanY = cell.spanY;
        ExecutorFactory.submit(new CellSaveTask(spanX, spanY, itemId));
    }

    /**
     * Only valid-type items are saved. An item that is not placed saves position 0,0.
     */
    public static void persistWidget(HomeScreenView view, HomeItem item) {
        if (ItemLayoutUtils.isValidType(item.type)) {
            String packageName = item.desktopName;
            boolean isWidget = item.isWidget;
            int appWidgetId = item.widgetId;
            int widgetWidth = item.width;
            int widgetHeight = item.height;
            int x = item.isPlaced() ? item.x : 0;
            int y = item.isPlaced() ? item.y : 0;
            Configuration config = view.getResources().getConfiguration();
            boolean portrait = config.orientation == 1;
            int page = view.getPage();
            // The grid position counts as known only when both spans are positive.
            boolean gridPositionKnown = item.spanX > 0 && item.spanY > 0;
            Context context = view.getContext();

            HomeGrid grid = view.getGrid();
            int tabletFullWidth = 99;
            int spanX;
            // On a tablet layout, a special-type item spanning every column stores 99 instead of
            // its real spanX.
            if (HomeGrid.isTabletLayout(context) && ItemLayoutUtils.isSpecialType(item) && grid.cols > 0 && item.spanX >= grid.cols) {
                spanX = tabletFullWidth;
            } else {
                spanX = item.spanX;
            }

            int spanY = item.spanY;
            // state is recomputed before the task is queued.
            item.state = (item.computeState());

            ExecutorFactory.submit(new WidgetPersistTask(portrait, packageName, isWidget, appWidgetId, page, widgetWidth, widgetHeight, x, y, gridPositionKnown, spanX, spanY));
        }
    }

    /**
     * Marks the whole span in the first array but only the anchor cell in the second. There is no
     * bounds check, so the cell must already fit the grid, as clampToGrid ensures.
     */
    public static void markOccupied(HomeItem item, FolderTarget cell, boolean[][] fixedOccupied, boolean[][] occupied) {
        item.cell = cell;

        for (int r = cell.row; r < cell.row + cell.spanY; ++r) {
            for (int c = cell.col; c < cell.col + cell.spanX; ++c) {
                fixedOccupied[r][c] = true;
            }
        }

        occupied[cell.row][cell.col] = true;
    }

    public static void moveItem(MainActivity activity, HomeItem item, int page, FolderTarget cell, HomeGrid grid,
                                HomeItem dropTarget, int targetPage, FolderTarget targetCell, HomeGrid targetGrid,
                                HomeItem displacedItem) {
        // Source and target cells are turned into pixel bounds on their own grids. A missing drop
        // target passes id -1, and a null desktopName becomes "Desktop".
        boolean portrait = activity.getResources().getConfiguration().orientation == 1;
        Rect bounds = new Rect();
        Rect targetBounds = new Rect();
        grid.getBounds(cell, bounds);
        targetGrid.getBounds(targetCell, targetBounds);
        long itemId = item.id;
        long targetId = dropTarget != null ? dropTarget.id : -1L;
        String desktopName = item.desktopName;
        String desktop = desktopName == null ? "Desktop" : desktopName;
        // Only a folder that changes page passes its folder id
        String movedFolderId = item.type == 5 && targetPage != page ? item.folderId : null;
        // The counter is raised before the task is queued.
        ++sequence;
        ExecutorFactory.submit(new ItemMoveTask(movedFolderId, activity, item, itemId, targetPage, page, bounds, portrait,
                targetId, targetBounds, desktop, displacedItem));
    }

    /**
     * The overlap must be strictly more than an eighth of the cell's size, using integer division.
     * For example, an 80 px wide cell needs more than 10 px of horizontal overlap.
     */
    public static boolean overlapsEnough(Rect cell, Rect item) {
        int overlapWidth = Math.min(cell.right, item.right) - Math.max(cell.left, item.left);
        int overlapHeight = Math.min(cell.bottom, item.bottom) - Math.max(cell.top, item.top);
        return overlapWidth > cell.width() / 8 && overlapHeight > cell.height() / 8;
    }

    /**
     * Ignores negative ids. The orientation chooses the byte flag passed to PageMoveUpdate, and
     * any exception is logged under "HomeRepository" instead of being thrown.
     */
    public static void updateItemPage(long id, int page, int x, int y, boolean portrait) {
        if (id < 0L) {
            return;
        }
        try {
            if (portrait) {
                RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getInstance().getLauncherDataStore().database, false, true,
                        new PageMoveUpdate(page, x, y, id, (byte) 0));
                return;
            }
            RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getInstance().getLauncherDataStore().database, false, true,
                    new PageMoveUpdate(page, x, y, id, (byte) 1));
        } catch (Exception e) {
            LogUtils.logError(e, LogUtils.concat(id, "page move failed for id ", ": "), "HomeRepository");
        }
    }

    public static void placeOnDesktop(HomeScreenView view, ViewItem item, float x, float y, ContentListener listener, LaunchCallback callback) {
        // Delegates straight to placeItem, passing the launch callback as its result callback.
        placeItem(view, item, x, y, listener, callback);
    }

    /** An item put on the page takes part in layout and saving again. */
    public static void attachItem(HomeScreenView view, HomeItem item) {
        item.detached = false;
        item.state = item.computeState();
    }

    /** An item taken off the page is left out of layout and saving. */
    public static void releaseItem(HomeItem item) {
        item.detached = true;
        item.state = item.computeState();
    }

    public static void saveItem(HomeScreenView view, HomeItem item) {
        // Widget data is queued before the position and the cell.
        if (item.isWidget) {
            persistWidget(view, item);
        }
        persistItems(view, Collections.singletonList(item));
        saveCell(item);
    }

    /** Saves each item's position on its own page, and its cells. */
    public static void saveItems(HomeScreenView view, ArrayList items) {
        Activity activity = findActivity(view);
        if (activity == null) {
            return;
        }
        // LinkedHashMap keeps pages in first-seen order, so each page gets its own
        // persistPositions call, and its own sequence increment, in that order. Every page uses
        // the view's grid.
        java.util.LinkedHashMap<Integer, List> byPage = new java.util.LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            HomeItem item = (HomeItem) items.get(i);
            List pageItems = byPage.get(item.page);
            if (pageItems == null) {
                pageItems = new ArrayList();
                byPage.put(item.page, pageItems);
            }
            pageItems.add(item);
        }
        for (java.util.Map.Entry<Integer, List> entry : byPage.entrySet()) {
            persistPositions(activity, entry.getValue(), view.getGrid(), entry.getKey());
        }
        for (int i = 0; i < items.size(); i++) {
            saveCell((HomeItem) items.get(i));
        }
    }

    /** A folder with this label is saved on the page. */
    public static boolean isLabelInUse(LauncherDataStore store, String label, int page) {
        return isSavedFolder(store, label, page);
    }

    /**
     * Opens the package from the home page: a folder item of that name opens in place, an app is
     * launched when launch is set. afterOpen, if any, runs after.
     */
    public static void open(HomeScreenView view, String packageName, boolean launch, Runnable afterOpen) {
        Activity activity = findActivity(view);
        HomeItem folder = null;
        // packageName must not be null. Only the first matching folder item is used.
        for (HomeItem item : view.getItems()) {
            if (item.isFolder() && packageName.equals(item.folderId)) {
                folder = item;
                break;
            }
        }
        if (folder != null) {
            // The folder opens even when no Activity is found.
            view.open(packageName);
        } else if (launch && activity != null) {
            // No launch happens when the package has no launch intent.
            android.content.Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
        // afterOpen runs in every branch, including when nothing was opened.
        if (afterOpen != null) {
            afterOpen.run();
        }
    }

    /**
     * The first position from the wanted one on that no other item of the page holds; the item's
     * previous position counts as free.
     */
    public static int resolvePosition(LauncherDataStore store, int page, int previous, int position, int columns) {
        java.util.HashSet<Integer> used = new java.util.HashSet<>();
        // Only items under the "Desktop" folder on that page are counted.
        List items = store.getItemsByPageAndFolder(page, "Desktop");
        for (int i = 0; i < items.size(); i++) {
            int taken = ((ViewItem2) items.get(i)).position;
            if (taken != previous) {
                used.add(taken);
            }
        }
        // A negative position starts at 0. For example, items at 0, 1, 2 and 4 with previous 2 and
        // position 1 give used {0, 1, 4}, so the result is 2.
        int candidate = Math.max(0, position);
        while (used.contains(candidate)) {
            candidate++;
        }
        return candidate;
    }

}
