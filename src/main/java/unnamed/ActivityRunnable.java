package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

/** Main-thread work on an activity: kind 1 says the wallpaper can't be set, 25 fades the calendar in. */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ActivityRunnable(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ((MainActivity) activity).calendarPanel.animate().alpha(1f).setDuration(200L).start();
        } else {
            Toast.makeText(activity, R.string.error_setting_wallpaper, Toast.LENGTH_SHORT).show();
        }
    }
}
