/*
 * Click listener for a taskbar contact popup. It closes the dialog and then asks the activity to
 * handle a contact action, and mode chooses which action code is sent.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;

public final class TaskbarPopupClickListener implements View.OnClickListener {
    public final byte mode;
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final Attributes attributes;

    public TaskbarPopupClickListener(MainActivity mainActivity, AlertDialog dialogBase, Attributes attributes, byte b) {
        this.mode = b;
        this.activity = mainActivity;
        this.dialog = dialogBase;
        this.attributes = attributes;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte mode = this.mode;
        Attributes attributes = this.attributes;
        AlertDialog dialog = this.dialog;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The dialog is dismissed before the action runs, in both branches.
                dialog.dismiss();
                activity.handleContactAction(0, "contacts_taskbar_popup", attributes);
                return;
            // Any mode other than 0 sends action 1. Both branches pass the same source tag and
            // attributes.
            default:
                dialog.dismiss();
                activity.handleContactAction(1, "contacts_taskbar_popup", attributes);
                return;
        }
    }
}
