/*
 * Finishes a shortcut merge once DesktopPageHelper.addToFolder calls onOk. The dragged item at
 * firstIndex of mViews becomes an empty slot in memory, and DeleteTask then removes that item's
 * row on a new thread.
 */
package desktop.CustomViews;

import unnamed.DoneCallback;

public class AddToFolderCallback implements DoneCallback {
    final MergeResultCallback mergeCallback;

    public AddToFolderCallback(MergeResultCallback mergeCallback) {
        this.mergeCallback = mergeCallback;
    }

    @Override
    public void onOk() {

        ShortcutMergeTask task = mergeCallback.checkRunnable.task;

        task.desktop.mViews.get(task.firstIndex).type = "AppEmpty";
        task.desktop.mViews.get(task.firstIndex).icon = null;
        task.desktop.mViews.get(task.firstIndex).tempBmp = null;

        // Run delete on a background thread
        new Thread(new DeleteTask(this)).start();
    }
}
