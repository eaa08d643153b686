/*
 * Builds the menu for a desktop folder and acts on the row the user picks. createMenu titles the
 * menu with the folder's label and adds two rows with action codes, which onAction switches on.
 * OPEN asks the desktop view for the folder's window. Any other code deletes the folder's contents
 * on a new thread and removes the folder item through the inherited removeItem.
 */
package unnamed;

import android.content.Context;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;

import java.util.List;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/**
 * Menu of an app folder: open its window, or remove the folder together with what it holds.
 */
public final class FolderContextMenu extends DesktopContextMenu {
    /**
     * These are the action codes given to addRow and handed back to onAction; any value other than
     * OPEN is handled as removal.
     */
    private static final int OPEN = 0;
    private static final int REMOVE = 1;

    private final ViewItem folder;
    private final MenuItemClickListener listener;

    public FolderContextMenu(Context context, ViewItem folder, DesktopView desktopView) {
        // This passes a null listener, which removeItem receives unchanged.
        this(context, folder, desktopView, null);
    }

    public FolderContextMenu(Context context, ViewItem folder, DesktopView desktopView, MenuItemClickListener listener) {
        super(context, desktopView);
        this.folder = folder;
        this.listener = listener;
    }

    public void createMenu() {
        setTitle(folder.label);
        addRow(R.string.open, OPEN);
        addRow(R.string.remove, REMOVE);
    }

    @Override
    protected void onAction(int position, int action) {
        if (action == OPEN) {
            desktopView.createFolderWindow(folder.label);
            return;
        }
        // The database deletes run on a fresh thread, and removeItem below is called right after
        // start() without waiting for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The DAO is asked for the rows of the folder's label and page number, and each
                // returned row is deleted one by one.
                List<ViewItem> contents = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(folder.label, folder.pageNo);
                if (contents != null) {
                    for (ViewItem content : contents) {
                        FileExplorerApp.getDatabase().viewItemDao().deleteItem(content);
                    }
                }
            }
        }).start();
        removeItem(folder, position, action, listener);
    }
}
