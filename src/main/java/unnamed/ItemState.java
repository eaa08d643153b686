/*
 * Plain mutable holder of one item's display fields, with no behaviour. Its starting values are -1
 * for selectedIndex and position, an empty label, one column and enabled set to true.
 */
package unnamed;

public final class ItemState {
    public int columnCount = 1;
    public String label = "";
    public String title;
    public String subtitle;
    public XpProgress icon;
    public boolean hasImage;
    public int selectedIndex = -1;
    public int count;
    public int width;
    public int height;
    public boolean isHidden;
    public boolean isPinned;
    public boolean visible;
    public boolean enabled = true;
    public int position = -1;
    /** The kind of result: 1 lost, 2 won, 3 drawn, 4 a level finished. */
    public int variant;
}
