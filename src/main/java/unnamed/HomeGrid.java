package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The cell grid of one home page: how many columns and rows fit, each cell's size and the gaps
 * between them, measured from the page size. Callers read the column count as cols, columns,
 * columnCount or width, and the row count as rows, rowCount or height.
 */
public final class HomeGrid {
    public final Context context;
    public int cols;
    public int columns;
    public int columnCount;
    public int width;
    public int rows;
    public int rowCount;
    public int height;
    public int cellWidth;
    public int cellHeight;
    public int iconWidth;
    public int iconHeight;
    public int iconSize;
    public int cellGap;
    public int gapY;
    public int spacing;
    public int startX;
    public int startY;
    public int topPadding;
    public int bottomPadding;
    public float textSize;
    public boolean iconsOnly;
    /** Column count and cell width, as the folder grid takes them. */
    public int kind;
    public int primary;

    public HomeGrid(Context context) {
        this.context = context;
    }

    /** Tablets (smallest width of 600dp or more) lay some items across the whole row. */
    public static boolean isTabletLayout(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Fits as many cells of the icon size as the page holds; at least one of each. */
    public void measure(int pageWidth, int pageHeight) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        iconSize = Math.round(48.0f * density);
        cellWidth = Math.round(80.0f * density);
        cellHeight = Math.round(88.0f * density);
        cellGap = Math.round(4.0f * density);
        textSize = 12.0f * metrics.scaledDensity;
        topPadding = Math.round(6.0f * density);
        bottomPadding = Math.round(4.0f * density);
        startX = Math.round(8.0f * density);
        startY = Math.round(8.0f * density);
        int count = Math.max(1, (pageWidth - 2 * startX + cellGap) / (cellWidth + cellGap));
        int rowTotal = Math.max(1, (pageHeight - 2 * startY + cellGap) / (cellHeight + cellGap));
        cols = columns = columnCount = width = kind = count;
        rows = rowCount = height = rowTotal;
        iconWidth = cellWidth;
        iconHeight = cellHeight;
        gapY = spacing = cellGap;
        primary = cellWidth;
    }

    public int cellCount() {
        return rows * cols;
    }

    /** The i-th cell in row order. */
    public FolderTarget cellAt(int i) {
        return new FolderTarget(i / cols, i % cols, 1, 1);
    }

    public int slotCount() {
        return cellCount();
    }

    /** The i-th free-slot candidate, filled row by row. */
    public FolderTarget slotAt(int i) {
        return new FolderTarget(i / cols, i % cols, 1, 1);
    }

    /** The cell whose top-left corner is exactly at the saved pixel position, or null. */
    public FolderTarget cellAt(int x, int y) {
        FolderTarget cell = spanAt(x, y);
        return cell != null && matchesCell(cell, x, y) ? cell : null;
    }

    /** The cell nearest to the saved pixel position, or null when it is outside the grid. */
    public FolderTarget spanAt(int x, int y) {
        int col = Math.round((float) (x - startX) / (float) (cellWidth + cellGap));
        int row = Math.round((float) (y - startY) / (float) (cellHeight + cellGap));
        FolderTarget cell = new FolderTarget(row, col, 1, 1);
        return inBounds(cell) ? cell : null;
    }

    public boolean matchesCell(FolderTarget cell, int x, int y) {
        Rect bounds = new Rect();
        getBounds(cell, bounds);
        return bounds.left == x && bounds.top == y;
    }

    public boolean inBounds(FolderTarget cell) {
        return cell.row >= 0 && cell.col >= 0 && cell.spanX > 0 && cell.spanY > 0
                && cell.row + cell.spanY <= rows && cell.col + cell.spanX <= cols;
    }

    /** Lower for cells nearer the top-left corner, in row order. */
    public int distanceScore(FolderTarget cell) {
        return cell.row * Math.max(1, cols) + cell.col;
    }

    /** The cell whose span is centred nearest to the point, kept inside the grid. */
    public FolderTarget findCell(float centerX, float centerY, int spanX, int spanY) {
        int col = Math.round((centerX - startX) / (cellWidth + cellGap) - spanX / 2.0f);
        int row = Math.round((centerY - startY) / (cellHeight + cellGap) - spanY / 2.0f);
        col = Math.max(0, Math.min(col, Math.max(0, cols - spanX)));
        row = Math.max(0, Math.min(row, Math.max(0, rows - spanY)));
        return new FolderTarget(row, col, spanX, spanY);
    }

    public void computeRect(int row, int col, int spanX, int spanY, Rect out) {
        int left = startX + col * (cellWidth + cellGap);
        int top = startY + row * (cellHeight + cellGap);
        out.set(left, top, left + spanX * cellWidth + (spanX - 1) * cellGap,
                top + spanY * cellHeight + (spanY - 1) * cellGap);
    }

    public void getCellBounds(int row, int col, int spanX, int spanY, Rect out) {
        computeRect(row, col, spanX, spanY, out);
    }

    public void getBounds(FolderTarget cell, Rect out) {
        computeRect(cell.row, cell.col, Math.max(1, cell.spanX), Math.max(1, cell.spanY), out);
    }

    public void getCellRect(FolderTarget cell, Rect out) {
        getBounds(cell, out);
    }
}
