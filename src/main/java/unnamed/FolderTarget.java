package unnamed;

/**
 * A cell span on the home grid: the anchor cell (row and column) and how many columns (spanX)
 * and rows (spanY) it covers. Callers read the column as col, column, x or cellX and the row as
 * row, y or cellY. RootViewState is the same span under another name.
 */
public class FolderTarget {
    /** No cell: an item that found no free slot keeps this. */
    public static final FolderTarget EMPTY = new FolderTarget(-1, -1, 0, 0);

    public final int row;
    public final int col;
    public final int spanX;
    public final int spanY;
    public final int column;
    public final int x;
    public final int y;
    public final int cellX;
    public final int cellY;

    public FolderTarget(int row, int col, int spanX, int spanY) {
        this.row = row;
        this.col = col;
        this.spanX = spanX;
        this.spanY = spanY;
        this.column = col;
        this.x = col;
        this.cellX = col;
        this.y = row;
        this.cellY = row;
    }

    public boolean isValid() {
        return row >= 0 && col >= 0 && spanX > 0 && spanY > 0;
    }

    public FolderTarget withSize(int spanX, int spanY) {
        return new FolderTarget(row, col, spanX, spanY);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolderTarget)) {
            return false;
        }
        FolderTarget cell = (FolderTarget) other;
        return row == cell.row && col == cell.col && spanX == cell.spanX && spanY == cell.spanY;
    }

    @Override
    public int hashCode() {
        return ((row * 31 + col) * 31 + spanX) * 31 + spanY;
    }

    @Override
    public String toString() {
        return "FolderTarget(row=" + row + ", col=" + col + ", spanX=" + spanX + ", spanY=" + spanY + ")";
    }
}
