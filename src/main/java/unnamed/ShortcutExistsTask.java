/*
 * Tells the user the shortcut already exists, with a toast on the host activity, and reports false
 * to the callback.
 */
package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

/** Says that the shortcut is on its page already (kind 0); the callback hears false. */
public final class ShortcutExistsTask implements Runnable {
    public final MainActivity activity;
    public final ResultCallback6 callback;
    public final byte kind;

    public ShortcutExistsTask(MainActivity activity, ResultCallback6 callback, byte kind) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ToastMaker.makeText(activity.hostActivity, R.string.Shortcut_already_present, 0).show();
        // The callback is optional; with none, only the toast appears, and false tells a caller
        // the shortcut was not added.
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
