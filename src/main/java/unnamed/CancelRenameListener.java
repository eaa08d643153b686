/*
 * The Cancel button of a rename dialog. Either constructor records an owner and a kind, but
 * onClick uses only the name field.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Cancel of a rename dialog: hides the keyboard that the name field opened, then cancels the
 * dialog.
 */
public final class CancelRenameListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final TextView nameField;

    public CancelRenameListener(byte kind, FileListFragment fragment, TextView nameField, boolean unused) {
        this.kind = kind;
        this.owner = fragment;
        this.nameField = nameField;
    }

    public CancelRenameListener(Holder holder, TextView nameField, byte kind) {
        this.kind = kind;
        this.owner = holder;
        this.nameField = nameField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The input service is looked up from the field's own context; when there is none, the
        // dialog is simply cancelled.
        InputMethodManager imm = (InputMethodManager) nameField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
        }
        // Cancelling comes after the keyboard is hidden, while the field still has its window
        // token.
        LauncherUtil.cancelDialog(dialog);
    }
}
