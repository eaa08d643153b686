package unnamed;

import android.widget.Switch;

/**
 * Kind 26: the notification permission was granted to the eye-rest panel, so its reminders are
 * switched on and scheduled.
 */
public final class CheckinAnimationEnd implements Runnable {
    public final ToolPanelView2 panel;
    public final byte kind;

    public CheckinAnimationEnd(ToolPanelView2 panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        PrefsHelper.putBoolean(panel.prefs, "remind", true);
        Switch toggle = (Switch) panel.saveTaskOrSwitch;
        if (!toggle.isChecked()) {
            toggle.setChecked(true);
        }
        panel.scheduleReminder();
    }
}
