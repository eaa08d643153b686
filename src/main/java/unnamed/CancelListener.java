package unnamed;

import android.content.DialogInterface;

/** The cancel button of a dialog (kind 4: emptying the recycle bin; kind 5: going to a path): it closes the dialog. */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final byte kind;

    public CancelListener(byte kind) {
        this(null, kind);
    }

    public CancelListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
