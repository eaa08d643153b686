package unnamed;

import java.util.LinkedHashMap;

/** The home grid's size and the size spec of each widget kind, by name. */
public final class GridConfig {

    public final int rows;
    public final int columns;
    public final Object entries;

    public GridConfig(int rows, int columns, LinkedHashMap entries) {
        this.rows = rows;
        this.columns = columns;
        this.entries = entries;
    }
}
