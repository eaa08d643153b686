package desktop.Entity;

/**
 * One row of a context menu: its text and its icon's drawable resource.
 */
public class MenuItem {
    public String label;
    public int icon;
}
