package unnamed;

import android.content.DialogInterface;

/**
 * When the delete (kind 0), rename (1) or paste (2) dialog closes, the keyboard is hidden and the
 * command bar is brought up to date.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final FileListFragment fragment;

    public DialogDismissListener(FileListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.hideKeyboard();
        fragment.updateCommandBar();
    }
}
