package unnamed;

import android.content.ComponentName;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

/**
 * An app as several lists hold it: a component on a home page (package and class), a usage row
 * (count), or, run as a task, an app to unhide for the main activity.
 */
public final class AppItem implements Runnable {
    public final MainActivity mainActivity;
    public final MainActivity second;
    public final MainActivity secondary;
    public final AppDetail appDetail;
    public final byte kind;
    public String packageName;
    public String className;
    public boolean hidden;
    public int count;

    public AppItem(MainActivity mainActivity, AppDetail appDetail, byte kind) {
        this.mainActivity = mainActivity;
        this.second = mainActivity;
        this.secondary = mainActivity;
        this.appDetail = appDetail;
        this.kind = kind;
        if (appDetail != null) {
            this.packageName = appDetail.pkg;
            this.className = appDetail.activityInfoName;
            this.hidden = appDetail.isHidden;
        }
    }

    public static AppItem fromComponent(ComponentName component) {
        AppItem item = new AppItem(null, null, (byte) 0);
        item.packageName = component.getPackageName();
        item.className = component.getClassName();
        return item;
    }

    public ComponentName getComponent() {
        return new ComponentName(packageName, className);
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Drops the app from the hidden apps and its entry from the Hidden Apps folder, off the main
     * thread.
     */
    @Override
    public void run() {
        mainActivity.removeHiddenApp(appDetail.pkg, appDetail.isCurrentUser);
        LauncherDataStore store = FileExplorerApp.getInstance().getDataStore();
        for (Object row : store.getItemsByTag("Hidden Apps")) {
            if (appDetail.pkg.equals(((ViewItem2) row).pkg)
                    && ((ViewItem2) row).isCurrentUser == appDetail.isCurrentUser) {
                store.deleteItem((ViewItem2) row);
            }
        }
    }
}
