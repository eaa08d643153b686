package unnamed;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;

/** A settings list that tells the activity which row was picked. */
public final class SettingsSelector {
    public final LauncherSettingsActivity activity;

    public SettingsSelector(LauncherSettingsActivity activity) {
        this.activity = activity;
    }
}
