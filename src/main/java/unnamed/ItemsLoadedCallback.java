package unnamed;

/** Opens a desktop folder once the icons its items lacked have been loaded. */
public final class ItemsLoadedCallback implements Runnable {
    public final DesktopChildView folder;

    public ItemsLoadedCallback(DesktopChildView folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        if (folder.destroyed) {
            return;
        }
        folder.populateGrid();
        folder.hasItems = true;
        folder.open();
    }
}
