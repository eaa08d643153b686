package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Loads a taskbar app's icon off the UI thread: the bundled drawable of that name when the
 * launcher has one, else the icon of the app's activity (variant) or of the app.
 */
public final class TaskbarIconTask implements ImageSource {
    public final MainActivity activity;
    public final String label;
    public final String iconName;
    public final String variant;
    public final boolean pinned;
    public final byte kind;

    public TaskbarIconTask(MainActivity activity, String label, String iconName, String variant, boolean pinned,
            byte kind) {
        this.activity = activity;
        this.label = label;
        this.iconName = iconName;
        this.variant = variant;
        this.pinned = pinned;
        this.kind = kind;
    }

    @Override
    public Drawable loadIcon() {
        try {
            int res = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
            if (res != 0) {
                return activity.getDrawable(res);
            }
            PackageManager pm = activity.getPackageManager();
            if (variant != null && !variant.isEmpty()) {
                return pm.getActivityIcon(new ComponentName(iconName, variant));
            }
            return pm.getApplicationIcon(iconName);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
