/*
 * Plain mutable holder of an int of flags and four strings for one item.
 */
package unnamed;

public final class ItemInfo {
    public int flags;
    public String name;
    public String value;
    public String summary;
    public String title;
}
