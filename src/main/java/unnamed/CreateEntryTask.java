package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;

/**
 * Creates the named folder inside dir on a worker thread, then, on the main thread, reloads dir
 * if it is still shown, or reports the failure.
 */
public final class CreateEntryTask implements Runnable {
    public final byte kind;
    public final FileListFragment fragment;
    public final File dir;
    public final Activity activity;
    public final String name;
    public boolean done;
    public boolean created;

    public CreateEntryTask(FileListFragment fragment, File dir, Activity activity, String name, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dir = dir;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        if (!done) {
            created = !name.isEmpty() && LauncherUtil.createAndScanDirectory(activity, dir.getAbsolutePath(), name);
            done = true;
            fragment.runOnUiThreadSafely(this);
            return;
        }
        if (!created) {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        } else if (dir.equals(fragment.currentDir)) {
            fragment.loadDirectory(dir, null);
        }
    }
}
