package unnamed;

/**
 * A folder of apps that dialogs act on: it opens, refreshes after a change, and closes.
 */
public interface AppFolderIcon {

    void open();

    void refresh();

    void dismiss();
}
