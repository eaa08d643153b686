package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

/** The popup of an app folder on the home screen: the activity it shows in and the folder's item. */
public final class FolderPopup {
    public final MainActivity activity;
    public final ViewItem folderItem;

    public FolderPopup(MainActivity activity, ViewItem folderItem) {
        this.activity = activity;
        this.folderItem = folderItem;
    }
}
