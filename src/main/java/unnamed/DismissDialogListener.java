package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public DismissDialogListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherUtil.dismissDialog(dialog);
    }
}
