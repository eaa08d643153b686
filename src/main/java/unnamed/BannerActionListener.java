package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Kind 0: the timers tool's notification banner button; it asks for the notification permission
 * while the system still asks, and opens the app's notification settings once it no longer does.
 * Kind 1: the tool screen's back arrow, which goes back as the back key does.
 */
public final class BannerActionListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public BannerActionListener(CountdownTimer timers, byte kind) {
        this.target = timers;
        this.kind = kind;
    }

    public BannerActionListener(ToolActivity activity, byte kind) {
        this.target = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ((ToolActivity) target).getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        CountdownTimer timers = (CountdownTimer) target;
        ToolActivity activity = (ToolActivity) timers.getContext();
        if (timers.canRequestNotificationPermission()) {
            // Recorded before the prompt, so a refusal later leads to the settings screen.
            timers.prefs.edit().putBoolean("asked", true).apply();
            activity.requestPermission(timers::onReset);
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        } catch (ActivityNotFoundException noSettings) {
            DialogHelper.toast(activity, R.string.tl_sensors_no_settings);
        }
    }
}
