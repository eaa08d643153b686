/*
 * Closes the dialog on a click from whichever button it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog's "no": it closes the dialog. */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public NegativeClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index in which is ignored, so every button closes alike.
        dialog.dismiss();
    }
}
