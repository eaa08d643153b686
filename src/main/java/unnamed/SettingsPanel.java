package unnamed;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;

/** A settings choice list whose picked value is applied at once. */
public final class SettingsPanel {
    public final LauncherSettingsActivity activity;
    public int value;

    public SettingsPanel(LauncherSettingsActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    public void applySetting(int value) {
        this.value = value;
        activity.refreshSettings();
    }
}
