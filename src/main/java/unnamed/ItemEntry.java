/*
 * Mutable record starting with palette color 8, an empty label, index -1, time 0 and an empty
 * sorted pending set.
 */
package unnamed;

import java.util.TreeSet;

public final class ItemEntry {
    public long timestamp;
    public int color = ColorPalette.COLORS[8];
    public String label = "";
    public int index = -1;
    public final TreeSet pending = new TreeSet();
}
