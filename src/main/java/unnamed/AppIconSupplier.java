package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.calroro.computerlauncher2.model.StartMenuApp;

import java.util.List;

/**
 * Loads the icon of a start menu tile, off the UI thread: the badged icon for an app of another
 * profile, else the icon of the app's activity (or of the app). It is shaped as the section's
 * icons are; without an icon the section's default is used.
 */
public class AppIconSupplier implements ImageSource {
    public final AppSectionAdapter adapter;
    public final StartMenuApp app;
    public final String res;
    public final UserHandleWrapper profile;
    public final boolean themed;
    public final byte kind;

    public AppIconSupplier(AppSectionAdapter adapter, StartMenuApp app, String res, UserHandleWrapper profile, boolean themed, byte kind) {
        this.adapter = adapter;
        this.app = app;
        this.res = res;
        this.profile = profile;
        this.themed = themed;
        this.kind = kind;
    }

    @Override
    public Drawable loadIcon() {
        Activity activity = adapter.activity;
        Drawable icon = null;
        try {
            if (profile != null && !profile.isCurrent()) {
                LauncherApps apps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                List<LauncherActivityInfo> list = apps.getActivityList(app.pkg, profile.getHandle());
                if (!list.isEmpty()) {
                    icon = list.get(0).getBadgedIcon(0);
                }
            } else {
                PackageManager pm = activity.getPackageManager();
                if (app.infoName != null && !app.infoName.isEmpty()) {
                    icon = pm.getActivityIcon(new ComponentName(app.pkg, app.infoName));
                } else {
                    icon = pm.getApplicationIcon(app.pkg);
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            icon = null;
        }
        return icon != null ? adapter.createIconBitmap(icon) : adapter.getDefaultIcon();
    }
}
