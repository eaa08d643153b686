package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Told whether a permission asked for by the main screen was granted; a grant refreshes the wallpaper. */
public final class PermissionCallback implements ResultCallback6 {
    public final MainActivity activity;
    public final boolean flag;
    public final byte kind;

    public PermissionCallback(MainActivity activity, boolean flag, byte kind) {
        this.activity = activity;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            activity.refreshWallpaper();
        }
    }
}
