/*
 * Runs one of two jobs, chosen by kind. Kind 0 forwards a stored index, Uri, flag and Bundle to a
 * CallbackWrapper's callback. Kind 1 turns an app's Attributes into a RecentAppInfo row and skips
 * hidden apps. When flag is set, it first deletes the ids in the list, then inserts the row and
 * posts a follow-up task to MainActivity's UI thread. The shared fields hold different types for
 * each kind, and run casts them to match.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;

import java.util.ArrayList;

public final class AttributesUpdateTask implements Runnable {
    /**
     * 0 comes from the wrapper constructor and 1 from the activity constructor; run treats every
     * value other than 0 as the recent-app job.
     */
    public final byte kind;
    /**
     * MainActivity for kind 1, CallbackWrapper for kind 0.
     */
    public final Object owner;
    public final Object payload;
    public final int index;
    public final boolean flag;
    /**
     * Bundle for kind 0; for kind 1, an ArrayList of Integer ids to delete when flag is true.
     */
    public final Cloneable extra;

    public AttributesUpdateTask(MainActivity mainActivity, Attributes attributes, int i, boolean z, ArrayList arrayList) {
        this.kind = 1;
        this.owner = mainActivity;
        this.payload = attributes;
        this.index = i;
        this.flag = z;
        this.extra = arrayList;
    }

    public AttributesUpdateTask(CallbackWrapper wrapper, int i, Uri uri, boolean z, Bundle bundle) {
        this.kind = 0;
        this.owner = wrapper;
        this.index = i;
        this.payload = uri;
        this.flag = z;
        this.extra = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CallbackWrapper) this.owner).callback.onValidationResult(this.index, (Uri) this.payload, this.flag, (Bundle) this.extra);
                return;
            default:
                Attributes attributes = (Attributes) this.payload;
                boolean replace = this.flag;
                try {
                    // A hidden app is not stored as recent.
                    if (MainActivity.getAppKeys().contains(MainActivity.appKey(attributes.pkg, attributes.isCurrentUser))) {
                        return;
                    }
                    RecentAppInfo recentAppInfo = new RecentAppInfo();
                    String userId = attributes.userId;
                    String name = attributes.name;
                    String pkg = attributes.pkg;
                    String infoName = attributes.infoName;
                    String type = attributes.type;
                    boolean isLocked = attributes.isLocked;
                    boolean isCurrentUser = attributes.isCurrentUser;
                    recentAppInfo.userId = userId;
                    recentAppInfo.name = name;
                    recentAppInfo.pkg = pkg;
                    recentAppInfo.infoName = infoName;
                    recentAppInfo.type = type;
                    // Stored positions are one-based: index 0 is saved as position 1.
                    recentAppInfo.position = this.index + 1;
                    recentAppInfo.isLocked = isLocked;
                    recentAppInfo.isCurrentUser = isCurrentUser;
                    if (!replace) {
                        try {
                            RecentAppsDao dao = FileExplorerApp.getDatabase().recentAppsDao();
                            RecentAppInfo[] infos = {recentAppInfo};
                            // A failed insert is only logged; the UI task is still posted.
                            RoomUtils.execute((AppDatabase_Impl) dao.database, false, true, new DaoAction(dao, infos, (byte) 16));
                        } catch (Exception e) {
                            Logger3.logError("MainActivity", e);
                        }
                    } else {
                        try {
                            ArrayList arrayList = (ArrayList) this.extra;
                            int size = arrayList.size();
                            int position = 0;
                            // Each element must be an Integer. A failure on any id, including a
                            // bad cast, is logged and skips the remaining ids, but the insert
                            // below still runs.
                            while (position < size) {
                                Object item = arrayList.get(position);
                                position++;
                                int id = (Integer) item;
                                RoomUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().recentAppsDao().database, false, true,
                                        new IdAction(id, (byte) 6));
                            }
                        } catch (Exception e) {
                            Logger3.logError("MainActivity", e);
                        }
                        try {
                            RecentAppsDao dao = FileExplorerApp.getDatabase().recentAppsDao();
                            RecentAppInfo[] infos = {recentAppInfo};
                            RoomUtils.execute((AppDatabase_Impl) dao.database, false, true, new DaoAction(dao, infos, (byte) 16));
                        } catch (Exception e) {
                            Logger3.logError("MainActivity", e);
                        }
                    }
                } catch (Exception e) {
                    // A failure outside the logged steps, such as in the hidden-app lookup, ends
                    // the task without posting the UI update.
                    return;
                }
                // Reached after the insert whether or not the database steps succeeded; the task
                // passes itself to ActivityActionTask, and errors from posting are swallowed.
                try {
                    ((MainActivity) this.owner).runOnUiThread(new ActivityActionTask(this, (byte) 19));
                } catch (Exception e) {
                    // ignored
                }
                return;
        }
    }
}
