/*
 * Shows the message in an AlertDialog in the app's dialog style, unless its activity is going
 * away.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * A plain notice with one OK button.
 */
public final class MessageDialog {
    public final Activity activity;
    public final String message;

    public MessageDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public final void show() {
        // A dialog needs a live activity window, and showing one on a finishing or destroyed
        // activity can fail, so nothing is shown then.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A null listener on OK still closes the dialog when it is tapped.
        new AlertDialog.Builder(activity, R.style.AlertDialogWfm)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
