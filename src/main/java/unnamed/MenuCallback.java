package unnamed;

/** Told when a menu changes mode, e.g. before its overflow opens. */
public interface MenuCallback {
    void onModeChange(MenuModel menu);
}
