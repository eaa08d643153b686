package unnamed;

import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Shows how a folder rename ended, on the UI thread: 0 the name is taken, 1 renamed (the desktop
 * is drawn again), 2 the folder was not found.
 */
public final class RenameResultTask implements Runnable {
    public final MainActivity activity;
    public final byte result;

    public RenameResultTask(MultiTaskRunnable task, byte result) {
        this.activity = (MainActivity) ((FolderRenameDialog) task.target).activity;
        this.result = result;
    }

    public RenameResultTask(TaskRunner4 task, byte result) {
        this.activity = (MainActivity) ((Holder) task.first).source;
        this.result = result;
    }

    @Override
    public void run() {
        switch (result) {
            case 0:
                ToastMaker.makeText(activity, R.string.folder_name_taken, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                activity.refreshDesktop();
                return;
            default:
                ToastMaker.makeText(activity, R.string.folder_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
