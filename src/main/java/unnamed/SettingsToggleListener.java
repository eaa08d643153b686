/*
 * Handles toggles on the launcher settings screen and the main screen, with mode choosing the
 * behaviour: 0 is icon tint, 1 the transparent taskbar, 2 the wallpaper motion effect, and any
 * other value a MainActivity toggle that opens notification-listener settings. For modes 0 to 2
 * the host must be a LauncherSettingsActivity and for other modes a MainActivity, otherwise the
 * cast throws. Turning on a locked feature is undone and an unlock dialog is shown instead.
 * Accepted changes are saved and flagged on the activity through tintChanged, taskBarChanged or
 * motionChanged.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.File;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final byte mode;
    public final BaseActivity host;
    public final ToggleButton toggle;

    public SettingsToggleListener(BaseActivity baseActivity, ToggleButton toggleButton, byte b) {
        this.mode = b;
        this.host = baseActivity;
        this.toggle = toggleButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        byte mode = this.mode;
        ToggleButton toggle = this.toggle;
        BaseActivity host = this.host;
        switch (mode) {
            case 0: {
                LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) host;
                // Turning the setting off is always saved; turning it on is saved only while
                // ICON_TINT is not locked.
                if (!z || !PinOperation.ICON_TINT.isLocked(launcherSettingsActivity.activity)) {
                    SharedPreferences.Editor editor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                    editor.putBoolean("isTintEnabled", z);
                    editor.apply();
                    launcherSettingsActivity.tintChanged = true;
                    return;
                }
                // Revert the toggle without re-triggering this listener while the feature is locked.
                toggle.setOnCheckedChangeListener(null);
                toggle.setChecked(false);
                toggle.setOnCheckedChangeListener(this);
                // The unlock dialog receives the toggle, wrapped in a DispatchRunnable2 of kind
                // 22.
                launcherSettingsActivity.showUnlockDialog(PinOperation.ICON_TINT, new DispatchRunnable2(toggle, (byte) 22));
                return;
            }
            case 1: {
                LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) host;
                // Same flow as mode 0, but for the isTransparentTaskBar key and the
                // TRANSPARENT_TASKBAR lock.
                if (!z || !PinOperation.TRANSPARENT_TASKBAR.isLocked(launcherSettingsActivity.activity)) {
                    SharedPreferences.Editor editor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                    editor.putBoolean("isTransparentTaskBar", z);
                    editor.apply();
                    launcherSettingsActivity.taskBarChanged = true;
                    return;
                }
                // Unchecking with the listener detached prevents a second call with z false, which
                // would save false and set taskBarChanged.
                toggle.setOnCheckedChangeListener(null);
                toggle.setChecked(false);
                toggle.setOnCheckedChangeListener(this);
                launcherSettingsActivity.showUnlockDialog(PinOperation.TRANSPARENT_TASKBAR, new DispatchRunnable2(toggle, (byte) 22));
                return;
            }
            case 2: {
                LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) host;
                LauncherSettingsActivity launcherSettingsActivity2 = launcherSettingsActivity.activity;
                if (z) {
                    String str = AppPrefs.getWallpaperPath(launcherSettingsActivity2);
                    // Motion needs an existing wallpaper file: an empty path or a missing file
                    // shows a toast and unchecks the toggle without offering to unlock.
                    if (str.isEmpty() || !new File(str).exists()) {
                        ToastMaker.makeText(launcherSettingsActivity.activity, R.string.apply_wallpaper_for_motion, 1).show();
                        toggle.setOnCheckedChangeListener(null);
                        toggle.setChecked(false);
                        toggle.setOnCheckedChangeListener(this);
                    } else {
                        // The lock is checked only after the wallpaper check passes, so a locked
                        // feature with no wallpaper shows the toast, not the unlock dialog.
                        if (PinOperation.MOTION_EFFECT.isLocked(launcherSettingsActivity.activity)) {
                            toggle.setOnCheckedChangeListener(null);
                            toggle.setChecked(false);
                            toggle.setOnCheckedChangeListener(this);
                            launcherSettingsActivity.showUnlockDialog(PinOperation.MOTION_EFFECT, new DispatchRunnable2(toggle, (byte) 22));
                        } else {
                            AppPrefs.setMotionEffectEnabled(launcherSettingsActivity.activity, true);
                            launcherSettingsActivity.motionChanged = true;
                        }
                    }
                } else {
                    // Switching the effect off is never blocked by the wallpaper or lock checks.
                    AppPrefs.setMotionEffectEnabled(launcherSettingsActivity2, false);
                    launcherSettingsActivity.motionChanged = true;
                }
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) host;
                // Unchecking does nothing, which also makes the setChecked(false) below re-enter
                // this method and return at once.
                if (!z) {
                    return;
                }
                // Visibility 0 is View.VISIBLE, so an open menu is hidden before the system
                // settings screen opens.
                if (mainActivity.menuView.getVisibility() == 0) {
                    mainActivity.hideMenu();
                }
                LauncherUtil.openNotificationListenerSettings(mainActivity.mainContext);
                // The toggle works as a one-shot button and springs back to off after opening
                // settings.
                toggle.setChecked(false);
                return;
            }
        }
    }
}
