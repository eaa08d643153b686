package unnamed;

import android.app.Activity;

import com.calroro.computerlauncher2.model.Attributes;

/**
 * Asks for the app lock PIN before the action on an item: "app_pin_desktop" to start the app,
 * or "file_manager_pin" for the file manager. LockUnlockClickListener runs the action once the PIN matches.
 */
public final class PinDialog extends AppLockDialog {
    public PinDialog(Activity activity, Attributes attributes, String action) {
        super(activity, null, -1, action, null);
        this.attributes = attributes;
    }
}
