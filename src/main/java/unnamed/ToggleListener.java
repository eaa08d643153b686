/*
 * Handles switch and toggle events for several settings screens, with kind choosing which target
 * type receives the new state. Most branches save the checked state to SharedPreferences and then
 * refresh the affected view or engine. Kind 0 forwards to a DepthToggle, whose own kind names the
 * depth-wallpaper setting. The reminder switches request a permission and turn themselves back off
 * unless the remind flag is already set. onClick is separate: it adjusts a Counter from a
 * ToggleButton, which only the three-argument constructor sets.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.depth.DepthSoundPool;
import com.calroro.computerlauncher2.tools.ToolActivity;

import desktop.CustomViews.ThreeDWallpaperView;

import java.util.concurrent.ThreadPoolExecutor;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener, android.view.View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final android.widget.ToggleButton button;

    /**
     * Leaves button null; use this form only for onCheckedChanged, since onClick reads button.
     */
    public ToggleListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
        this.button = null;
    }

    /** A toggle of the desktop icons dialog; kind names its icon. */
    public ToggleListener(Counter counter, android.widget.ToggleButton button, byte kind) {
        this.kind = kind;
        this.target = counter;
        this.button = button;
    }

    /** As for the apps-and-games toggle, a checked icon takes one of the dialog's free slots. */
    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        Counter counter = (Counter) this.target;
        // Example: with count 3, checking the button gives 2 and unchecking it again gives 3.
        if (button.isChecked()) {
            counter.count--;
        } else {
            counter.count++;
        }
    }

    /**
     * Casts target according to kind; a kind given with the wrong target type fails at the cast.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 0:
                // entry.kind picks the depth setting. Every branch of this inner switch returns,
                // so control never falls into case 1. Changes stored in settings call
                // refreshPreview, and some also call buildSettingsList.
                DepthToggle entry = (DepthToggle) this.target;
                ThreadPoolExecutor threadPoolExecutor = DepthSettingsActivity.backgroundExecutor;
                byte b2 = entry.kind;
                DepthSettingsActivity depthSettingsActivity = entry.primary;
                switch (b2) {
                    case 2:
                        ThreadPoolExecutor threadPoolExecutor2 = DepthSettingsActivity.backgroundExecutor;
                        depthSettingsActivity.settings.parallaxEnabled = isChecked;
                        depthSettingsActivity.refreshPreview();
                        return;
                    // Any entry kind without its own case, such as 3 or 8, stores depthBlur as 1
                    // or 0.
                    default:
                        ThreadPoolExecutor threadPoolExecutor3 = DepthSettingsActivity.backgroundExecutor;
                        depthSettingsActivity.settings.depthBlur = isChecked ? 1 : 0;
                        depthSettingsActivity.refreshPreview();
                        depthSettingsActivity.buildSettingsList();
                        return;
                    case 4:
                        ThreadPoolExecutor threadPoolExecutor4 = DepthSettingsActivity.backgroundExecutor;
                        depthSettingsActivity.settings.shadowEnabled = isChecked;
                        depthSettingsActivity.refreshPreview();
                        return;
                    case 5:
                        ThreadPoolExecutor threadPoolExecutor5 = DepthSettingsActivity.backgroundExecutor;
                        depthSettingsActivity.settings.particlesEnabled = isChecked;
                        depthSettingsActivity.refreshPreview();
                        depthSettingsActivity.buildSettingsList();
                        return;
                    case 6:
                        ThreadPoolExecutor threadPoolExecutor6 = DepthSettingsActivity.backgroundExecutor;
                        depthSettingsActivity.settings.glowEnabled = isChecked;
                        depthSettingsActivity.refreshPreview();
                        depthSettingsActivity.buildSettingsList();
                        return;
                    case 7:
                        ThreadPoolExecutor threadPoolExecutor7 = DepthSettingsActivity.backgroundExecutor;
                        depthSettingsActivity.settings.loopEnabled = isChecked;
                        depthSettingsActivity.refreshPreview();
                        return;
                    case 9:
                        ThreadPoolExecutor threadPoolExecutor8 = DepthSettingsActivity.backgroundExecutor;
                        // Saves sounds_on; nothing else happens when it is turned on.
                        depthSettingsActivity.getSharedPreferences("depth_wallpaper", 0).edit().putBoolean("sounds_on", isChecked).apply();
                        if (!isChecked) {
                            // Turning sounds off removes all pending handler callbacks, releases
                            // the shared SoundPool and sets it to null, and empties the id and
                            // pending-load collections, so no queued sound runs after the
                            // switch-off.
                            DepthSoundPool.handler.removeCallbacksAndMessages(null);
                            SoundPool soundPool = DepthSoundPool.soundPool;
                            if (soundPool != null) {
                                soundPool.release();
                                DepthSoundPool.soundPool = null;
                            }
                            DepthSoundPool.soundIds.clear();
                            DepthSoundPool.pendingLoads.clear();
                            return;
                        }
                        return;
                    case 10:
                        ThreadPoolExecutor threadPoolExecutor9 = DepthSettingsActivity.backgroundExecutor;
                        // Saves tilt_on and only invalidates previewView, with no refreshPreview
                        // call.
                        depthSettingsActivity.getSharedPreferences("depth_wallpaper", 0).edit().putBoolean("tilt_on", isChecked).apply();
                        depthSettingsActivity.previewView.invalidate();
                        return;
                    case 12:
                        ThreadPoolExecutor threadPoolExecutor10 = DepthSettingsActivity.backgroundExecutor;
                        depthSettingsActivity.settings.vignetteEnabled = isChecked;
                        depthSettingsActivity.refreshPreview();
                        return;
                    case 15:
                        ThreadPoolExecutor threadPoolExecutor11 = DepthSettingsActivity.backgroundExecutor;
                        // Stores autoRotate as 1 or 0, like depthBlur, and then rebuilds the list.
                        depthSettingsActivity.settings.autoRotate = isChecked ? 1 : 0;
                        depthSettingsActivity.refreshPreview();
                        depthSettingsActivity.buildSettingsList();
                        return;
                }
            case 1:
                ToolPanelView2 reminderPanel = (ToolPanelView2) target;
                SharedPreferences sharedPreferences = reminderPanel.prefs;
                // Reads the remind flag straight after requesting the permission, so unless it is
                // already true the switch is turned off again at once. That setChecked(false)
                // calls this listener again with isChecked false, which runs the off branch below.
                if (isChecked) {
                    ((ToolActivity) reminderPanel.getContext()).requestPermission(new CheckinAnimationEnd(reminderPanel, (byte) 26));
                    if (!sharedPreferences.getBoolean("remind", false)) {
                        compoundButton.setChecked(false);
                        return;
                    }
                    return;
                }
                // Turning off clears remind and unchecks the companion switch in saveTaskOrSwitch
                // if it is on. scheduleReminder then runs with the flag already false.
                PrefsHelper.putBoolean(sharedPreferences, "remind", false);
                Switch toggleSwitch = (Switch) reminderPanel.saveTaskOrSwitch;
                if (toggleSwitch.isChecked()) {
                    toggleSwitch.setChecked(false);
                }
                reminderPanel.scheduleReminder();
                return;
            case 2:
                ToolPanelView accentView = (ToolPanelView) this.target;
                ((ToneGenerator2) accentView.engine).accent = isChecked;
                PrefsHelper.putBoolean(accentView.prefs, "accent", isChecked);
                return;
            case 3:
                QrMakerView wifiView = (QrMakerView) this.target;
                // Saves wifihidden and then calls scheduleRefresh on the QR view.
                wifiView.prefs.edit().putBoolean("wifihidden", isChecked).apply();
                wifiView.scheduleRefresh();
                return;
            case 4:
                SevenMinuteWorkoutView soundView = (SevenMinuteWorkoutView) target;
                PrefsHelper.putBoolean(soundView.prefs, "sound", isChecked);
                // Sets the sound player's flag as well as the stored "sound" value, so the change
                // takes effect without a reload.
                soundView.soundPlayer.soundEnabled = isChecked;
                return;
            case 5:
                TasbihCounterView hapticsView = (TasbihCounterView) target;
                hapticsView.hapticsEnabled = isChecked;
                PrefsHelper.putBoolean(hapticsView.prefs, "haptics", isChecked);
                return;
            case 6:
                ThreeDWallpaperView threeDWallpaperView = (ThreeDWallpaperView) target;
                // Saves threed_custom_settings_enabled and, only when an image path is set,
                // reloads the scene with the view's current values. The camera distance is read
                // from the application context's preferences and defaults to 0.
                PrefsHelper.getPrefs(threeDWallpaperView.getContext()).edit().putBoolean("threed_custom_settings_enabled", isChecked).apply();
                String str = threeDWallpaperView.imagePath;
                if (str != null) {
                    threeDWallpaperView.loadScene(str, threeDWallpaperView.depthMapPath, PrefsHelper.getPrefs(threeDWallpaperView.getContext().getApplicationContext()).getFloat("threed_camera_distance", 0.0f), threeDWallpaperView.fieldOfView, threeDWallpaperView.offsetX, threeDWallpaperView.offsetY, threeDWallpaperView.rotationX, threeDWallpaperView.rotationY);
                }
                return;
            case 7:
                // Treats SettingsHost.secondary as the SharedPreferences that receives ed_remind.
                PrefsHelper.putBoolean((SharedPreferences) ((SettingsHost) target).secondary, "ed_remind", isChecked);
                return;
            case 8:
                MultiModeToolView reminderSettingsPanel = (MultiModeToolView) target;
                SharedPreferences sharedPreferences2 = reminderSettingsPanel.prefs;
                // Same pattern as kind 1, using a DelayedTask4 callback and the switch held in
                // payload; the off branch ends with loadData.
                if (isChecked) {
                    ((ToolActivity) reminderSettingsPanel.getContext()).requestPermission(new DelayedTask4(reminderSettingsPanel, (byte) 24));
                    if (!sharedPreferences2.getBoolean("remind", false)) {
                        compoundButton.setChecked(false);
                        return;
                    }
                    return;
                }
                PrefsHelper.putBoolean(sharedPreferences2, "remind", false);
                Switch toggleSwitch2 = (Switch) reminderSettingsPanel.payload;
                if (toggleSwitch2.isChecked()) {
                    toggleSwitch2.setChecked(false);
                }
                reminderSettingsPanel.loadData();
                return;
            case 9:
                HiddenItemsView hiddenItemsView = (HiddenItemsView) target;
                // Saves "hidden" and calls reload so the list follows the new setting.
                hiddenItemsView.prefs.edit().putBoolean("hidden", isChecked).apply();
                hiddenItemsView.reload();
                return;
            default:
                // Covers every kind above 9: saves "sound" and sets the sound engine's enabled
                // flag.
                WorkoutTimerView soundToggleView = (WorkoutTimerView) this.target;
                PrefsHelper.putBoolean(soundToggleView.prefs, "sound", isChecked);
                soundToggleView.soundEngine.enabled = isChecked;
                return;
        }
    }
}
