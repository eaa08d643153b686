/*
 * Handles a dialog button tap by switching on the action code fixed at construction. Codes 1 and 2
 * call dismiss on the dialog directly, codes 3 to 5 go through DialogUtils.cancelDialog, and any
 * other code goes through DialogUtils.dismissDialog. Code 0 only reads a static field and leaves
 * the dialog open.
 */
package unnamed;

import android.content.DialogInterface;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final byte action;

    public DialogButtonListener(byte action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // Reading the static field makes sure the activity class is initialized
                ThreadPoolExecutor executor = DepthSettingsActivity.threadPool;
                break;

            case 1:
                dialog.dismiss();
                break;

            case 2:
                dialog.dismiss();
                break;

            case 3:
                DialogUtils.cancelDialog(dialog);
                break;

            case 4:
                // As in case 0, a static field is read before the dialog is cancelled, so this
                // class is initialized first; case 5 does the same.
                int[] SIZES = LauncherSettingsActivity.sizeValues;
                DialogUtils.cancelDialog(dialog);
                break;

            case 5:
                SIZES = LauncherSettingsActivity.sizeValues;
                DialogUtils.cancelDialog(dialog);
                break;

            // Any code outside 0 to 5 reaches this branch, so an unknown code still closes the
            // dialog.
            default:
                DialogUtils.dismissDialog(dialog);
                break;
        }
    }
}
