package unnamed;

import android.content.DialogInterface;

/**
 * Runs when a dialog of the desktop icons' menus is closed. Kind 14: the This PC properties
 * dialog; its holder only formatted the numbers shown, so nothing is left to undo.
 */
public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final FeatureHolder holder;

    public DismissCallback(FeatureHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
