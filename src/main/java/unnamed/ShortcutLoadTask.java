package unnamed;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

/**
 * Reads the launcher shortcuts that one app publishes for one profile, off the main thread, and
 * hands them to the callback of its row in the shortcuts list. Only the default launcher may read
 * shortcuts: otherwise the list is empty.
 */
public final class ShortcutLoadTask extends AsyncTask<Void, Void, List<ShortcutInfo>> {
    public final BaseActivity activity;
    public final String pkg;
    public final UserHandleWrapper user;
    public final AlertDialog2 callback;

    public ShortcutLoadTask(BaseActivity activity, String pkg, UserHandleWrapper user, AlertDialog2 callback) {
        this.activity = activity;
        this.pkg = pkg;
        this.user = user;
        this.callback = callback;
    }

    @Override
    protected List<ShortcutInfo> doInBackground(Void... unused) {
        LauncherApps launcherApps = activity.getSystemService(LauncherApps.class);
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
        query.setPackage(pkg);
        query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        try {
            List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(query, user.getHandle());
            return shortcuts != null ? shortcuts : Collections.emptyList();
        } catch (SecurityException | IllegalStateException notDefaultLauncher) {
            return Collections.emptyList();
        }
    }

    @Override
    protected void onPostExecute(List<ShortcutInfo> shortcuts) {
        callback.onShortcutsLoaded(shortcuts);
    }
}
