package unnamed;

import android.content.DialogInterface;

/** A dialog button that runs the action it was given. */
public final class FontPickerDialog implements DialogInterface.OnClickListener {

    public final Runnable action;
    public final byte kind;

    public FontPickerDialog(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
