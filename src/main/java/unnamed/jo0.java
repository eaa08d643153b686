package unnamed;

/**
 * Click callback of the desktop menus and folder windows: the row position and the action id.
 */
public interface jo0 {
    void onItemClick(int position, int id);
}
