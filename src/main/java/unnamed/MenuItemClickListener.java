package unnamed;

/**
 * Click callback of the desktop menus and folder windows: the row position and the action id.
 */
public interface MenuItemClickListener {
    void onItemClick(int position, int id);
}
