package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * When the SD card access dialog closes, focus goes back to the activity's window.
 */
public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final Activity activity;

    public DialogDismissHandler(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing() && activity.getWindow() != null) {
            activity.getWindow().getDecorView().requestFocus();
        }
    }
}
