package unnamed;

import android.content.Intent;

import com.calroro.computerlauncher2.background.WallpapersActivity;

/**
 * Opens a wallpaper's screen from the wallpaper list, once any interstitial is done: kind 0 the
 * depth preview, which returns nothing; kind 1 the detail screen, whose result the list takes.
 */
public final class NavigationTask implements Runnable {
    public final WallpapersActivity activity;
    public final Intent intent;
    public final byte kind;

    public NavigationTask(WallpapersActivity activity, Intent intent, byte kind) {
        this.activity = activity;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (kind == 1 && activity.detailLauncher != null) {
            activity.detailLauncher.launch(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
