/*
 * Handles the on/off switches of LauncherSettingsActivity through one listener class, with type
 * choosing which setting a switch controls. Types 0 to 7 simply store the new checked state under
 * a fixed SharedPreferences key, some also marking the activity as changed. Type 8, type 9 and any
 * other type guard hidden apps, the file manager lock and the launcher lock: they act only when
 * the switch disagrees with the stored state, then either ask for the PIN, start PIN setup after
 * turning the switch back off, or first request a feature unlock or storage permission.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.File;

public final class SettingsToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    public final byte type;
    /**
     * The settings screen that owns the switch; its activity field supplies the Context for
     * preferences and strings.
     */
    public final LauncherSettingsActivity settingsActivity;

    public SettingsToggleListener2(LauncherSettingsActivity launcherSettingsActivity, byte type) {
        this.type = type;
        this.settingsActivity = launcherSettingsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        byte b = this.type;
        LauncherSettingsActivity launcherSettingsActivity = this.settingsActivity;
        switch (b) {
            case 0:
                SharedPreferences.Editor pushEditor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                pushEditor.putBoolean("isPushNotiEnabled", isChecked);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the following call already sees the new value.
                pushEditor.apply();
                FileExplorerApp.applyPushNotificationSetting(launcherSettingsActivity.activity);
                return;
            case 1:
                SharedPreferences.Editor startEditor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                startEditor.putBoolean("isStartLauncherEnabled", isChecked);
                startEditor.apply();
                return;
            case 2:
                SharedPreferences.Editor shortcutEditor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                shortcutEditor.putBoolean("createAppShortcutEnable", isChecked);
                shortcutEditor.apply();
                return;
            case 3:
                SharedPreferences.Editor cortanaEditor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                cortanaEditor.putBoolean("isCortanaEnabled", isChecked);
                cortanaEditor.apply();
                // Types 3 to 7 also set a changed flag on the activity; types 0 to 2 set none.
                launcherSettingsActivity.cortanaChanged = true;
                return;
            case 4:
                SharedPreferences.Editor contactsEditor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                contactsEditor.putBoolean("isContactsEnabled", isChecked);
                contactsEditor.apply();
                launcherSettingsActivity.contactsChanged = true;
                return;
            case 5:
                SharedPreferences.Editor timeEditor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                timeEditor.putBoolean("isTaskbarTimeEnabled", isChecked);
                timeEditor.apply();
                launcherSettingsActivity.taskbarTimeChanged = true;
                return;
            case 6:
                SharedPreferences.Editor iconsEditor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                iconsEditor.putBoolean("isTaskbarIconsHidden", isChecked);
                iconsEditor.apply();
                launcherSettingsActivity.taskbarIconsChanged = true;
                return;
            case 7:
                SharedPreferences.Editor layoutEditor = PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).edit();
                layoutEditor.putBoolean("start_layout_design", isChecked);
                layoutEditor.apply();
                launcherSettingsActivity.startLayoutChanged = true;
                return;
            case 8:
                // Acting only on a mismatch stops re-entry: setChecked(false) below fires this
                // listener again with false, which now equals the stored false, so it returns at
                // once.
                if (AppPrefs.isShowHiddenApp(launcherSettingsActivity.activity) != isChecked) {
                    // Turning on with a hide-app PIN already set asks for that PIN, passing true
                    // as the target state.
                    if (isChecked && !AppPrefs.getHideAppPin(launcherSettingsActivity.activity).equals("")) {
                        launcherSettingsActivity.showPinPrompt("hide_apps", launcherSettingsActivity.activity.getString(R.string.pin_prompt_show_hidden_apps), true);
                        return;
                    } else if (isChecked && AppPrefs.getHideAppPin(launcherSettingsActivity.activity).equals("")) {
                        launcherSettingsActivity.hideAppsSwitch.setChecked(false);
                        PinOperation.launch(launcherSettingsActivity.activity, new ConnectionTask(launcherSettingsActivity.activity, new DispatchHandler(this, (byte) 9)));
                        return;
                    } else {
                        launcherSettingsActivity.showPinPrompt("hide_apps", launcherSettingsActivity.activity.getString(R.string.pin_prompt_hide_hidden_apps), isChecked);
                        return;
                    }
                }
                return;
            case 9:
                // Example: stored lock false and switch turned on gives true != false, so the
                // checks below run; stored true with the switch on matches, skips the block and
                // returns unchanged.
                if (AppPrefs.isLockFileManager(launcherSettingsActivity.activity) != isChecked) {
                    if (isChecked) {
                        LauncherSettingsActivity fileManagerActivity = launcherSettingsActivity.activity;
                        PinOperation lockFileManager = PinOperation.LOCK_FILE_MANAGER;
                        // If the file manager lock feature itself is locked, the switch goes back
                        // off and requestFeatureUnlock is called with a DispatchRunnable2 of code
                        // 23 before any PIN handling.
                        if (lockFileManager.isLocked(fileManagerActivity)) {
                            launcherSettingsActivity.lockFileManagerSwitch.setChecked(false);
                            launcherSettingsActivity.requestFeatureUnlock(lockFileManager, new DispatchRunnable2(this, (byte) 23));
                            return;
                        }
                    }
                    // The same hide-app PIN gates this lock as well as hidden apps.
                    if (isChecked && !AppPrefs.getHideAppPin(launcherSettingsActivity.activity).equals("")) {
                        launcherSettingsActivity.showPinPrompt("lock_file_manager", launcherSettingsActivity.activity.getString(R.string.pin_prompt_lock_file_manager), true);
                        return;
                    } else if (isChecked && AppPrefs.getHideAppPin(launcherSettingsActivity.activity).equals("")) {
                        launcherSettingsActivity.lockFileManagerSwitch.setChecked(false);
                        // With no PIN, the switch resets and a ConnectionTask with a SensorHolder
                        // code 11 callback is executed; unlike type 8, PinOperation.launch is not
                        // used.
                        new ConnectionTask(launcherSettingsActivity.activity, new SensorHolder(this, (byte) 11)).execute();
                        return;
                    } else {
                        launcherSettingsActivity.showPinPrompt("lock_file_manager", launcherSettingsActivity.activity.getString(R.string.pin_prompt_unlock_file_manager), isChecked);
                        return;
                    }
                }
                return;
            default:
                // Any other type controls the launcher lock, whose stored state is read straight
                // from the isLockLauncher preference, defaulting to false.
                if (PrefsHelper.getPreferences(launcherSettingsActivity.activity.getApplicationContext()).getBoolean("isLockLauncher", false) != isChecked) {
                    if (isChecked) {
                        LauncherSettingsActivity launcherActivity = launcherSettingsActivity.activity;
                        PinOperation launcherLock = PinOperation.LAUNCHER_LOCK;
                        // A locked LAUNCHER_LOCK feature resets the switch and requests an unlock
                        // with DispatchRunnable2 code 24, as type 9 does.
                        if (launcherLock.isLocked(launcherActivity)) {
                            launcherSettingsActivity.lockLauncherSwitch.setChecked(false);
                            launcherSettingsActivity.requestFeatureUnlock(launcherLock, new DispatchRunnable2(this, (byte) 24));
                            return;
                        }
                    }
                    if (isChecked && !AppPrefs.getHideAppPin(launcherSettingsActivity.activity).isEmpty()) {
                        launcherSettingsActivity.showPinPrompt("lock_launcher", launcherSettingsActivity.activity.getString(R.string.pin_prompt_enable_launcher_lock), true);
                        return;
                    } else if (!isChecked || !AppPrefs.getHideAppPin(launcherSettingsActivity.activity).equals("")) {
                        launcherSettingsActivity.showPinPrompt("lock_launcher", launcherSettingsActivity.activity.getString(R.string.pin_prompt_disable_launcher_lock), isChecked);
                        return;
                    } else {
                        // Below API 33 the storage permissions from MainActivity must be held
                        // first; if not, they are requested with request code 45 and the method
                        // returns before the switch is reset.
                        if (Build.VERSION.SDK_INT < 33) {
                            LauncherSettingsActivity permissionActivity = launcherSettingsActivity.activity;
                            String[] permissions = MainActivity.storagePermissions;
                            File file = LauncherUtil.clipboardFile;
                            if (!PermissionHelper.hasPermissions(permissionActivity, permissions)) {
                                LauncherUtil.requestPermissions(launcherSettingsActivity.activity, launcherSettingsActivity.getString(R.string.rationale_storage_launcher_lock), 45, permissions);
                                return;
                            }
                        }
                        // Then the switch resets and a ConnectionTask with an AtomicCounter code
                        // 10 callback is executed.
                        launcherSettingsActivity.lockLauncherSwitch.setChecked(false);
                        new ConnectionTask(launcherSettingsActivity.activity, new AtomicCounter(this, (byte) 10)).execute();
                        return;
                    }
                }
                return;
        }
    }
}
