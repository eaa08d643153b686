package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Do Not Disturb on and off: toggle() switches between letting every notification through and
 * priority only. Without the notification policy access the system settings screen for it opens.
 */
public final class DndModeAdapter {

    public final Context context;

    public DndModeAdapter(Context context) {
        this.context = context;
    }

    public final boolean isOn() {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        return nm != null && nm.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    public final void toggle() {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) return;
        if (!nm.isNotificationPolicyAccessGranted()) {
            try {
                context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (android.content.ActivityNotFoundException e) {
                // No settings screen for it on this device.
            }
            return;
        }
        nm.setInterruptionFilter(isOn() ? NotificationManager.INTERRUPTION_FILTER_ALL
                : NotificationManager.INTERRUPTION_FILTER_PRIORITY);
    }
}
