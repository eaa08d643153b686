package unnamed;

/**
 * One control of the quick settings grid: its id (also its key), the column and row of its top
 * left cell, and the cells that it spans. The volume and brightness sliders span a whole row of
 * four cells; every other control one cell.
 */
public final class ControlSpec {
    public final String id;
    public final String key;
    public int column;
    public int row;
    public final int spanX;
    public final int spanY;

    public ControlSpec(String id, int column, int row) {
        this.id = id;
        this.key = id;
        this.column = column;
        this.row = row;
        boolean slider = "volume".equals(id) || "brightness".equals(id);
        this.spanX = slider ? 4 : 1;
        this.spanY = 1;
    }

    public ControlSpec copy() {
        return new ControlSpec(id, column, row);
    }

    @Override
    public String toString() {
        return id + "@" + column + "," + row;
    }
}
