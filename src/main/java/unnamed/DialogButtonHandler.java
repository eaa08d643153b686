package unnamed;

import android.content.DialogInterface;

/**
 * Buttons of the new-folder dialog. Kind 10, Cancel, cancels it. Kind 9, OK, is replaced once the
 * dialog shows by a listener that checks the name first, so it only closes the dialog.
 */
public final class DialogButtonHandler implements DialogInterface.OnClickListener {
    public final byte kind;

    public DialogButtonHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 10) {
            LauncherUtil.cancelDialog(dialog);
        } else {
            LauncherUtil.dismissDialog(dialog);
        }
    }
}
