/*
 * Runnable for MainActivityTask2 with two variants. Variant 0 reloads the activity's
 * notifications. Any other variant runs a setup step that starts a background DispatchTask3 unless
 * both preference flags are already true, then sets both flags so later runs skip it.
 */
package unnamed;

import android.content.SharedPreferences;

import com.calroro.computerlauncher2.activity.MainActivity;

public final class OneTimeSetupRunnable implements Runnable {
    public final byte variant;
    public final MainActivityTask2 task;

    public OneTimeSetupRunnable(MainActivityTask2 mainActivityTask2, byte b) {
        this.variant = b;
        this.task = mainActivityTask2;
    }

    @Override
    public final void run() {
        byte b = this.variant;
        MainActivityTask2 mainActivityTask2 = this.task;
        switch (b) {
            case 0:
                mainActivityTask2.activity.loadNotifications();
                return;
            default:
                MainActivity mainActivity = mainActivityTask2.activity;
                // Runs if either flag is false; for example, saved true with updated2 false still
                // runs the setup.
                if (!PrefsUtil.getBoolean(mainActivity.context, "isLifeAtGlanceSaved", false) || !PrefsUtil.getBoolean(mainActivity.context, "isLifeAtGlanceUpdated2", false)) {
                    // The flags are written right after the task is queued, not when it finishes;
                    // apply updates the stored values in memory at once and writes them to disk in
                    // the background.
                    mainActivity.backgroundExecutor.execute(new DispatchTask3(this, (byte) 2));
                    SharedPreferences.Editor edit = PrefsHelper.getPreferences(mainActivity.context.getApplicationContext()).edit();
                    edit.putBoolean("isLifeAtGlanceSaved", true);
                    edit.apply();
                    SharedPreferences.Editor edit2 = PrefsHelper.getPreferences(mainActivity.context.getApplicationContext()).edit();
                    edit2.putBoolean("isLifeAtGlanceUpdated2", true);
                    edit2.apply();
                    return;
                }
                return;
        }
    }
}
