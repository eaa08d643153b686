package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog. */
public final class EmptyListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public EmptyListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
